package com.lanvebex.parameter_interfaces;

import com.lanvebex.knowledge_itfs.IKweList;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweUnit;
import com.lanvebex.knowledge_itfs.IKweValue;

import matrix.db.Context;

/**
 * Main parameter contract. Each call takes the context so access rights and the transaction come
 * from the caller.
 */
public interface IPlmParameter {
/*
 use cases:

(1) retrieve param value + type (to build renderers)
(2) get meta Data info of the param: value/range/authorized values + associated dimension + associated unit
(3) set the value to a param complying with the above meta Data info
*/
public  enum PLMParm_ValuationType {
	/**
	 * No value has been set yet.
	 */
	NONE ,     
	/**
	 * A single value.
	 */
	SIMPLE ,  
	/**
	 * Several values, set with setMultiValues.
	 */
	MULTI         
};

/**
	 * delete the parameter in 3DSpace.
	 * 
	 * @param ctx : the current context.
	 * @throws Exception
	 */
	public void delete ( Context ctx)
	throws Exception ;

		
/**
 	* get id of parameter in 3DSpace.
 	* 
 	* @param ctx : the current context.
 	* 
 	* @return String : id of parameter.
 	* 
 	*/
	public String getId(Context ctx);
	
	/**
 	* get object name of parameter in 3DSpace.
 	* 
 	* @param ctx : the current context.
 	* 
 	* @return String : object name of parameter.
 	* 
 	*/
	public String getObjectName(Context ctx);
	
	/**
 	* get id of aggregated parameter in 3DSpace.
 	* 
 	* @param ctx : the current context.
 	* 
 	* @return String : id of aggregated parameter.
 	* @throws Exception 
 	* @throws PLMParameterException 
 	* 
 	*/
	public String getAggregatorId(Context ctx) throws PLMParameterException, Exception;

	/**
 	* access to associated dimension 
 	* 
 	* @param ctx : the current context.
 	* 
 	* @return the dimension type if exists 
 	* 
 	* @throws PLMParameterException 
 	* @throws Exception 
 	* 
 	*/	
	public IKweType getDimension(Context ctx) throws PLMParameterException, Exception;

	/**
 	* access to associated title in en_EN language
 	* 
 	* @param ctx : the current context.
 	* 
 	* @return string parameter title if any 
 	* 
 	* @throws PLMParameterException 
 	* @throws Exception 
 	* 
 	*/	
	public String getTitle(Context ctx) throws PLMParameterException, Exception;

	/**
 	* set the title in en_EN language to be displayed for the given parameter
 	* 
     * @param ctx : the current context.
 	* @param  : strTitle : string title to be set
 	* 
 	* @return nothing 
 	* 
 	* @throws PLMParameterException : exception is thrown if the parameter is no longer available
 	* @throws Exception 
 	* 
 	*/	
	public void 	setTitle(Context ctx , String title) throws PLMParameterException, Exception;

	/**
 	* access to valuation type of the parameter
 	* 
 	* @param ctx : the current context.
 	* 
 	* @return PLMParm_ValuationType : a singleVal, MultiVal, None if the parameter is not yet set
 	* 
 	* @throws PLMParameterException 
 	* @throws Exception 
 	* 
 	*/	
	
	public PLMParm_ValuationType getValuationType(Context ctx) throws PLMParameterException, Exception;
	
	/**
 	* access to  value (measured ) of the parameter
 	* 
 	* @param ctx : the current context.
 	* 
 	* @return IKweValue : measured value of the parameter
 	* 
 	* @throws PLMParamUnsupportedException 
 	* @throws Exception 
 	* 
 	*/	
	public IKweValue getValue(Context ctx) throws  PLMParamUnsupportedException, Exception;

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
	public PLMParm_ValuationStatus valuate(Context ctx , int value) throws PLMParamUnsupportedException;
	/**
	 * The valuate overloads report refused values through the returned status; only an unsupported
	 * kind of value throws.
	 */
	public PLMParm_ValuationStatus valuate(Context ctx , double value)throws PLMParamUnsupportedException;
	
	/**
	 * A String value is checked against authorized values and format as well, so UNAUTHORIZED or
	 * BAD_STRING_FORMAT may come back.
	 */
	public PLMParm_ValuationStatus valuate(Context ctx , String value)throws PLMParamUnsupportedException;
	
	/**
	 * Boolean overload; same status rules as the other overloads.
	 */
	public PLMParm_ValuationStatus valuate(Context ctx , boolean value)throws PLMParamUnsupportedException;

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
	public void unset(Context ctx)  throws PLMParameterException, Exception;

	/**
	 * set AuthorizedList condition to the parameter with categories
 	* 
 	* @param ctx : the current context.
 	* @param IKweList IKweList corresponding to query selection ( aCondition 
 	*          
 	* @return PLMParm_ValuationStatus: based on returned value status can be false if an entry is not valid or when dimensions are not suitable of them return true, 
 	* 
 	* @throws PLMParamUnsupportedException 
 	* 
 	*/	
	public PLMParm_ValuationStatus setMultiValues(Context ctx, IKweList kweValues) throws PLMParamUnsupportedException, Exception ;

	/**
 	* retrieve the IKweList reflecting the query statement (the list will be the sum of every quantity of every category)
 	* 
 	* @param ctx : the current context.
 	* @throws Exception 
 	* @throws PLMParamUnsupportedException 
 	* 
  	*/	
	public IKweList getMultiValues(Context ctx) throws PLMParamUnsupportedException, Exception;

	/**
	 * set AuthorizedList condition to the parameter with only rows
 	* 
 	* @param ctx : the current context.
 	* @param IKweList IKweList corresponding to a list of categories
 	*          
 	* @return PLMParm_ValuationStatus: based on returned value status can be false if an entry is not valid or when dimensions are not suitable of them return true, 
 	* 
 	* @throws PLMParamUnsupportedException 
 	* 
 	*/	
	public PLMParm_ValuationStatus setAuthorizedValues(Context ctx, IKweList kweValues) throws PLMParamUnsupportedException, Exception ;

	/**
 	* retrieve the IKweList reflecting the list of categories to a given parameter
 	* 
 	* @param ctx : the current context.
 	* @throws Exception 
 	* @throws PLMParamUnsupportedException 
 	* 
  	*/	
	public IKweList getAuthorizedValues(Context ctx) throws PLMParamUnsupportedException, Exception;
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
 	* 
 	* 
  	*/	
	public PLMParm_ValuationStatus setMinValue(Context ctx,double minValue) throws PLMParamUnsupportedException, Exception;
	
	/**
 	* set the maximum Value 
 	* 
 	* @param ctx : the current context.
 	* @param double a hidden set of info related to min/max 
 	*          
 	* @return PLMParm_ValuationStatus: based on returned value status can be false if an entry is not valid or when dimensions are not suitable of them return true, 
 	* 
 	* @throws Exception 
 	* 
 	* 
  	*/	
	public PLMParm_ValuationStatus setMaxValue(Context ctx,double maxValue) throws PLMParamUnsupportedException, Exception;
	
	/**
 	* set the range (minimum and maximum value) 
 	* 
 	* @param ctx : the current context.
 	* @param double minimum value of range  
 	*          
 	* @return PLMParm_ValuationStatus: based on returned value status can be false if an entry is not valid or when dimensions are not suitable of them return true, 
 	* 
 	* @throws Exception 
 	* 
 	* 
  	*/	
	public PLMParm_ValuationStatus setRange(Context ctx, 
			                                  double minValue,
			                                  PLMParm_RangeStatus minInclstatus,
			                                  double maxValue,
			                                  PLMParm_RangeStatus maxInclstatus) throws PLMParamUnsupportedException, Exception;

 
 
	/**
 	* get the minimum range status (inclusive/exclusive) 
 	* 
 	* @param ctx : the current context.
 	*          
 	* @return PLMParm_RangeStatus of the minimum value
 	* 
 	* @throws Exception 
 	* 
 	* 
  	*/	
 	public PLMParm_RangeStatus getMinStatus(Context ctx) throws PLMParamUnsupportedException, Exception; 

 	
 	/**
 	   get the minimum value in case of a range, 
 	  
 	   @param ctx : the current context.
 	   @return double
 	   @throws PLMParamUnsupportedException
 	   @throws Exception
 	*/
    public double getMinValue(Context ctx)  throws PLMParamUnsupportedException, Exception;
    
    
    /**
	   * get the maximum range status (inclusive/exclusive) 
	   * 
	   * @param ctx : the current context.
	   *          
	   * @return PLMParm_RangeStatus of the maximum value
	   * 
	   * @throws Exception 
	   * 
	   * 
	    */	
     public PLMParm_RangeStatus getMaxStatus(Context ctx) throws PLMParamUnsupportedException, Exception; 
	 	
	 	
 	 	
   /**
    * return the maximum value in case of range 
    * 
    * @param ctx : the current context.
    * 
    * @return double 
    * @throws PLMParamUnsupportedException
    * @throws Exception
    */
   public double getMaxValue(Context ctx)  throws PLMParamUnsupportedException, Exception;

   	/**
   	 * retrieve the current unit for this given parameter ( the value is expressed in this unit for read/write operations ) 
   	 * 
   	 * @param ctx : the current context.
   	 * 
   	 * @return IKweUnit 
   	 * @throws Exception
   	 */
   	public IKweUnit  getDisplayUnit(Context ctx)  throws  PLMParameterException, Exception; 

   /**
 	 * allows to set a specific unit for all read/write operations on value and range in complement to the recommanded unit
 	 * 
 	 * @param ctx : the current context.
 	 * @param unitDisplayed a unit belonging to the dimension of the parameter
 	 * 
 	 * @throws PLMParameterException
 	 * @throws Exception
 	 */
    public void setDisplayUnit(Context ctx,IKweUnit unitDisplayed) throws PLMParameterException, Exception; 

    /**
	 * 
	 * set the parameter role 
	 * 
	 * @param ctx : the current context.
	 *  
	 *
	 */
	public void setRole(Context ctx , String role) throws PLMParameterException, Exception;

	/**
	 * 
	 * retreive the parameter role 
	 * 
	 * @param ctx : the current context.
	 *  
	 *
	 */
	public String getRole(Context ctx) throws PLMParameterException, Exception;

   	//////
	// couples of methods access to parameter values set must be assure for UI
	// attribute of the parameter must be delived as string
   	/////////////////////////////////////////////////
	/**
   	* set the value (measured ) of the parameter
   	* 
   	* @param ctx : the current context.
	 @param strMeasuredValue 
   	* 
   	* @throws PLMParamUnsupportedException 
   	* 
   	*/	
	public void setParameterValue (Context ctx , String strMeasuredValue)  throws PLMParamUnsupportedException, Exception; 

	/**
   	* get the value (measured ) of the parameter
   	* 
   	* @param ctx : the current context.
	 @return a String which can be consummed by Renderers ( MAIN ) 
   	* 
   	* @throws Exception 
   	* 
   	*/	
	public String getParameterValue (Context ctx)  throws Exception; 

			
	  /**
	   * Returns the dimension as a string for UI use, paired with getDimension, which returns the
	   * type.
	   */
	  public String getParameterDimension (Context ctx) throws Exception;
	 

	 /**
	  * String-based title setter for UI use, next to setTitle.
	  */
	 public void setParameterTitle (Context ctx , String strTitle) throws Exception;
	  


}
