package com.lanvebex.parameter_interfaces;

import com.lanvebex.knowledge_itfs.IKweList;

import java.util.regex.Pattern;

import matrix.db.Context;

/**
 * Access to the format rules of a string parameter. Every accessor except isFormattedString raises
 * PLMParamUnsupportedException when the parameter is not a formatted string.
 */
public interface IFormattedStringParameter {

	/**
	 * Checks if a parameter is set with a formatted string
	 * @param ctx : the current context.
	 * @return a boolean value = TRUE or FALSE to test is the parameter is set with a format
	 * @throws PLMParameterException 
	 */
	public boolean isFormattedString ( Context ctx) throws PLMParameterException, Exception;

    /**
     * return the Format Pattern  definition associated to this parameter,
     *  a specific {@link PLMParamUnsupportedException} is raised if the static definition is not a formatted String
     * 
     * @param ctx : the current context.
     * @return Pattern :a regex pattern for the formatted string
     * @throws PLMParamUnsupportedException 
     */
    public Pattern getFormatPattern(Context ctx) throws PLMParamUnsupportedException, Exception;
 
    /**
     * return the minimum value in case of a range , 
     *  a specific {@link PLMParamUnsupportedException} is raised if the static definition is not a formatted String
     * 
     * @param ctx : the current context.
     * @return String
     * @throws PLMParamUnsupportedException
     * @throws Exception
     */
    public String getMin(Context ctx)  throws PLMParamUnsupportedException, Exception;
    
    /**
     * set the minimum value in case of a range, 
     *  a specific {@link PLMParamUnsupportedException} is raised if the static definition is not a formatted String
     * 
     * @param ctx : the current context.
     * @param strValue 
     * @return a specific {@link PLMParm_ValuationStatus}
     * @throws PLMParamUnsupportedException
     * @throws Exception
     */
    public PLMParm_ValuationStatus setMin(Context ctx,String strValue)   throws PLMParamUnsupportedException, Exception;

    /**
     * return the maximum value in case of range 
     *  a specific {@link PLMParamUnsupportedException} is raised if the static definition is not a formatted String
     * 
     * @param ctx : the current context.
     * @return String 
     * @throws PLMParamUnsupportedException
     * @throws Exception
     */
    public String getMax(Context ctx)  throws PLMParamUnsupportedException, Exception;
    /**
     * set the maximum value in case of range , 
     *  a specific {@link PLMParamUnsupportedException} is raised if the static definition is not a formatted String
     * 
     * @param ctx : the current context.
     * @param strValue
     * @return a specific {@link PLMParm_ValuationStatus}
     * @throws PLMParamUnsupportedException
     * @throws Exception
     */
    public PLMParm_ValuationStatus setMax(Context ctx,String strValue)   throws PLMParamUnsupportedException, Exception;


    /**
     * sets formatted defined values,  : Range in format , among AuthorizedValues
     * 
     * @param ctx : the current context.
     * @param strFormat
     * @param strMin
     * @param strMax
     * @param authValues
     * @return a specific {@link PLMParm_ValuationStatus}
     * @throws PLMParamUnsupportedException
     * @throws Exception
     */
    public  PLMParm_ValuationStatus setFormattedValues(Context ctx,String strFormat, String strMin,String  strMax,IKweList  authValues)
    		throws PLMParamUnsupportedException, Exception;
            
}
