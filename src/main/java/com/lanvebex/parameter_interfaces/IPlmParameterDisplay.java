package com.lanvebex.parameter_interfaces;

import com.lanvebex.knowledge_itfs.IKweList;
import com.lanvebex.knowledge_itfs.IKweUnit;
import com.lanvebex.knowledge_itfs.IKweValue;

import java.util.Map;

import matrix.db.Context;

/**
 * Display-unit variant of the parameter contract. Values read or written here are in the chosen
 * display unit, not in the stored unit.
 */
public interface IPlmParameterDisplay {
/*
 use cases:

(1) retrieve param value + type (to build renderers)
(2) get meta Data info of the param: value/range/authorized values + associated dimension + associated unit
(3) set the value to a param complying with the above meta Data info
*/

		/**
	 * get IKWE  value of parameter to be displayed according to selected unit
	 * 
	 * @param ctx : the current context.
	 * 
	 * @return IKweValue : IKweValue of parameter
	 * @throws Exception
	 * 
	 */
	public IKweValue 	getValueForDisplay( Context ctx) throws Exception;

	// set the parameter value with a guess the methods should check that the units are compatible with those stored in POM
	/**
 	* set the value (measured ) of the parameter
 	* 
 	* @param ctx : the current context.
 	* 
 	* @return PLMParm_ValuationState w an enumerated or folder list exists
 	* 
 	* @throws PLMParamUnsupportedException 
 	* 
 	*/	
	 PLMParm_ValuationStatus valuateForDisplay(Context ctx , int value) throws PLMParamUnsupportedException;
	 /**
	  * Only the double overload also throws Exception, since unit conversion can fail.
	  */
	 PLMParm_ValuationStatus valuateForDisplay(Context ctx , double value)throws PLMParamUnsupportedException,Exception ;
	
    /**
     * The String overload is not affected by the display unit but keeps the same status rules.
     */
    PLMParm_ValuationStatus valuateForDisplay(Context ctx , String value)throws PLMParamUnsupportedException;
	
    /**
     * Boolean overload; no unit applies.
     */
    PLMParm_ValuationStatus valuateForDisplay(Context ctx , boolean value)throws PLMParamUnsupportedException;


	/**
 	* Determines if the value is assigned to the given parameter
 	* 
 	* @param ctx : the current context.
 	* 
 	* @return true if the value is set 
 	* 
 	* @throws PLMParameterException 
 	* @throws Exception 
 	* 
 	*/	
	public boolean isValueSet(Context ctx) throws PLMParameterException, Exception;
	
	/**
 	* Unset the value of the parameter
 	* 
 	* @param ctx : the current context.
 	* 
 	*  
 	* @throws PLMParameterException 
 	* @throws Exception 
 	* 
 	*/	
	public void unset(Context ctx) throws PLMParameterException, Exception;

	/**
	 * set AuthorizedList condition to the parameter with categories
 	* 
 	* @param ctx : the current context.
 	* @param IKweList IKweList corresponding to query selection ( aCondition 
 	*          
 	* @return PLMParm_ValuationStatus: based on returned value status can be false if an entry is not valid or when dimensions are not suitable of them return true, 
 	* 
 	* @throws PLMParamUnsupportedException 
 	* @throws Exception 
 	* 
 	*/	
	public PLMParm_ValuationStatus setMultiValuesForDisplay(Context ctx, IKweList kweValues) throws PLMParamUnsupportedException, Exception ;

	/**
 	* retrieve the IKweList reflecting the query statement (the list will be the sum of every quantity of every category)
 	* 
 	* @param ctx : the current context.
 	* @throws Exception 
 	* 
  	*/	
	public IKweList getMultiValuesForDisplay(Context ctx) throws Exception;

	/**
	 * set AuthorizedList condition to the parameter with only rows
 	* 
 	* @param ctx : the current context.
 	* @param IKweList IKweList corresponding to a list of categories
 	*          
 	* @return PLMParm_ValuationStatus: based on returned value status can be false if an entry is not valid or when dimensions are not suitable of them return true, 
 	* @throws PLMParamUnsupportedException 

 	*/	
	public PLMParm_ValuationStatus setAuthorizedValuesForDisplay(Context ctx, IKweList kweValues) throws PLMParamUnsupportedException, Exception ;

	/**
 	* retrieve the IKweList reflecting the list of categories to a given parameter
 	* 
 	* @param ctx : the current context.
 	* @throws Exception 
 	* @throws PLMParamUnsupportedException 
 	* 
  	*/	
	public IKweList getAuthorizedValuesForDisplay(Context ctx) throws PLMParamUnsupportedException, Exception;
	// give the associated range of the value 
	// if a dimension/unit exists, the hidden set of info related to tolerance/precision/min/max,
	// valuation plus the unit can be set once and for all the first valuation was set
	/**
 	* set the minimum Value 
 	* 
 	* @param ctx : the current context.
 	* @param double a hidden set of info related to min/max 
 	*          
 	* @return PLMParm_ValuationStatus: based on returned value status can be false if an entry is not valid or when dimensions are not suitable of them return true, 
 	* 
 	* @throws Exception 
 	* @throws PLMParamUnsupportedException 
 	* 
  	*/	
	public PLMParm_ValuationStatus setMinValueForDisplay(Context ctx,double minValue) throws PLMParamUnsupportedException, Exception;
	
	/**
 	* set the maximum Value 
 	* 
 	* @param ctx : the current context.
 	* @param double a hidden set of info related to min/max 
 	*          
 	* @return PLMParm_ValuationStatus: based on returned value status can be false if an entry is not valid or when dimensions are not suitable of them return true, 
 	* 
 	* @throws Exception 
 	* @throws PLMParamUnsupportedException 
 	* 
 	*/	
	public PLMParm_ValuationStatus setMaxValueForDisplay(Context ctx,double maxValue) throws PLMParamUnsupportedException, Exception;

	/**
 	* set the range (minimum and maximum value) 
 	* 
 	* @param ctx : the current context.
 	* @param double minimum value of range  
 	*          
 	* @return PLMParm_ValuationStatus: based on returned value status can be false if an entry is not valid or when dimensions are not suitable of them return true, 
 	* 
 	* @throws PLMParamUnsupportedException 
 	* @throws Exception 
 	*/	
	public PLMParm_ValuationStatus setRangeForDisplay(Context ctx, 
			                                  double minvalue,
			                                  PLMParm_RangeStatus minInclstatus,
			                                  double maxvalue,
			                                  PLMParm_RangeStatus maxInclstatus) throws PLMParamUnsupportedException, Exception;


	/**
		* get the minimum range status (inclusive/exclusive) 
		* 
		* @param ctx : the current context.
		*          
		* @return PLMParm_RangeStatus of the minimum value
		* 
		* @throws PLMParamUnsupportedException 
		* @throws Exception 
		* 
		* 
		*/	
	public PLMParm_RangeStatus getMinStatus(Context ctx) throws PLMParamUnsupportedException, Exception; 

	/**
		* get the minimum value in case of a range, 
		* 
		* @param ctx : the current context.
		* 
		* @return double
		* @throws PLMParamUnsupportedException
		* @throws Exception
		*/
	public double getMinValueForDisplay(Context ctx) throws PLMParamUnsupportedException, Exception;
	/**
	 * get the maximum range status (inclusive/exclusive) 
	 * 
	 * @param ctx : the current context.
	 *          
	 * @return PLMParm_RangeStatus of the maximum value
	 * 
	 * @throws PLMParamUnsupportedException 
	 * @throws Exception 
	 * 
	 * 
	 */	
	public PLMParm_RangeStatus getMaxStatus(Context ctx) throws PLMParamUnsupportedException, Exception; 

	/**
	   * return the maximum value in case of ranges
	   * 
	   * @param ctx : the current context.
	   * 
	   * @return double 
	   * @throws PLMParamUnsupportedException
	   * @throws Exception
	   */
	 public double getMaxValueForDisplay(Context ctx) throws PLMParamUnsupportedException, Exception;


	 /**
	  * Sets the value, range and authorized values in one call, so they are checked together; the
	  * returned status names the first rule broken.
	  */
	 public PLMParm_ValuationStatus setValuesForDisplay( Context ctx,
			                                    IKweValue value,
			           		                    double minValue,
			           		                    PLMParm_RangeStatus minStatus,
			                                    double maxValue,
			                                    PLMParm_RangeStatus maxStatus,
			                                    IKweList      values ) throws PLMParamUnsupportedException, Exception;

	 /**
	  * Map form of the values set by setValuesForDisplay, keyed by string names.
	  */
	 public Map<String,Object> getValuesForDisplay( Context ctx ) throws PLMParamUnsupportedException, Exception; 

	  

	
	 /**
	  	   get Displayed unit of a selected parameter.
		 
		 @param ctx : the current context.
		 @return IKweUnit : IKweUnit corresponding the selected parameter value.
		 @throws PLMParameterException : exception is thrown if the parameter is no longer available.
		 @throws Exception
		*/	
		
		public IKweUnit getDisplayUnit(Context ctx)  throws PLMParameterException, Exception; 

		 /**
		  	   set Displayed unit of a selected parameter.
			 
			 @param ctx : the current context.
			 @param unitDisplayed : IKweUnit corresponding the selected parameter value.
			 @throws PLMParameterException : exception is thrown if the parameter is no longer available.
			 @throws Exception
			*/	
			
		 public void setDisplayUnit(Context ctx,IKweUnit unitDisplayed)  throws PLMParameterException, Exception; 

		

}
