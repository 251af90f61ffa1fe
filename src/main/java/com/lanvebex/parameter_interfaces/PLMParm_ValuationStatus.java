package com.lanvebex.parameter_interfaces;

/**
 * Result of a set call. Refused input is reported here instead of by an exception.
 */
public enum PLMParm_ValuationStatus {

	/**
	 * The value was stored.
	 */
	VALUATION_OK ,        // valuation OK          
	/**
	 * The value is not in the authorized list.
	 */
	UNAUTHORIZED ,        // valuated value is not authorized          
	/**
	 * The given min is greater than the max.
	 */
	INVALID_RANGE ,       //range Min > max          
    /**
     * The value lies outside min and max.
     */
    OUT_OF_RANGE ,        //valuated value < the Min value , or valuated value > max value        
	/**
	 * The authorized list holds the same value twice.
	 */
	AUTH_DUPLICATES ,      // duplicates among the authorized values
	/**
	 * The number of authorized values is outside the allowed count.
	 */
	BAD_AUTH_VALUES_SIZE ,     // number of authorized values is out of range
	/**
	 * The string does not match the parameter's format pattern.
	 */
	BAD_STRING_FORMAT ,
};
