package com.lanvebex.parameter_interfaces;

/**
 * Mutable holder with two public flags; callers read the fields directly.
 */
public class PLMParm_TolerancePrecisionStatus
{
	/**enum values implementation
    UNDEFINED, ISSET
	 */
	public static enum TolerancePrecisionStatus{
		/**
		 * Whether tolerance or precision is present.
		 */
		UNDEFINED, ISSET};

	/**
	 * Defaults to ISSET, so a new instance reports a value present until changed.
	 */
	public TolerancePrecisionStatus _isSetStatus = TolerancePrecisionStatus.ISSET;

	/**enum values implementation
    PERCENTAGE, ABSOLUTE
	 */
	public static enum PercentageStatus{
		/**
		 * Whether bounds are relative or in the value's unit.
		 */
		PERCENTAGE, ABSOLUTE};

	/**
	 * Defaults to PERCENTAGE until changed.
	 */
	public PercentageStatus _percentageStatus = PercentageStatus.PERCENTAGE;
}
