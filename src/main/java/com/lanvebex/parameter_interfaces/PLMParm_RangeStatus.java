package com.lanvebex.parameter_interfaces;

/**
 * Tells whether each bound of a range counts as part of the range.
 */
public enum PLMParm_RangeStatus {
	/**
	 * No bound; the value is not limited on this side.
	 */
	UNDEFINED ,      // no range 
	/**
	 * The bound is part of the range.
	 */
	INCLUSIVE ,       //included
    /**
     * The bound is not part of the range.
     */
    EXCLUSIVE         //excluded
};
