package com.lanvebex.parameter_interfaces;

import matrix.db.Context;

/**
 * Parameters compared by ordered labels rather than by numbers.
 */
public interface ISubjectivityParameter{
/**
 * Default ordered labels, lowest first; compareTo uses this order.
 */
public static final String[] defaultSubjectiveValues = new String[] { "Lower than", "Equals", "Greater than" };


		/**
	 * Determines if the parameter is subjective
	 * 
	 * @param ctx : the current context.
	 * 
	 * @return boolean a boolean value = TRUE or FALSE depending if the parameter is subjective or not
	 * 
	 * @throws PLMParamUnsupportedException
	 * @throws Exception
	 * 
	 */
	public boolean isSubjective(Context ctx)  
	                            throws PLMParamUnsupportedException, Exception;
	
	/**
	 * Sets the reference used to compare a parameter marked as subjective."" resets a reference
	 * 
	 * @param ctx : the current context.
	 * @param libelle : the reference to be set
	 * 
	 * @return a specific {@link PLMParm_ValuationStatus}  :(OK, INVALID_RANGE)
	 * 
	 * @throws PLMParamUnsupportedException
	 * @throws Exception
	 * 
	 */
	public  PLMParm_ValuationStatus  setSubjectivityReference(Context ctx,String libelle) throws PLMParamUnsupportedException, Exception;

	/**
	 * Gets the reference used to compare this subjective parameter
	 * 
	 * @param ctx : the current context.
	 * @return the parameter subjective libelle 
	 * @throws PLMParamUnsupportedException
	 * @throws Exception
	 */

	public String getSubjectivityReference(Context ctx) throws PLMParamUnsupportedException, Exception;

	/**
	 * Compares the subjective value of this parameter with the subjective value of another parameter.
	 * 
	 * @param ctx : the current context.
	 * @param param : the parameter to be used for comparison with this parameters
	 * @throws PLMParamUnsupportedException
	 * @throws Exception
	 * @return an {@link Integer} integer value (-1 means that this Parameter value is lower than the given one . 0 means that the value are equal. 1 means that this value is higher than the value in param.)
	 */
	public int compareTo(Context ctx, ISubjectivityParameter param) throws PLMParamUnsupportedException, Exception;

}
