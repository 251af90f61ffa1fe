/*
 * Declares parallel operations for tolerance and precision. Each has a single-value setter,
 * separate min and max setters, unset, a status object, set and percentage queries, and min and
 * max getters. Setters take an isPercentage flag and return a PLMParm_ValuationStatus rather than
 * throwing on a rejected value. ForDisplay variants repeat the bound getters and the setters only.
 * Bounds are plain doubles.
 */
package com.lanvebex.parameter_interfaces;

import matrix.db.Context;

public interface IPlmParameterTolerancePrecision
{
	// tolerance
	public PLMParm_ValuationStatus setTolerance(Context ctx,double tolerance, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;
	// ranges
	public PLMParm_ValuationStatus setToleranceMin(Context ctx,double minTolerance, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;
	/**
	 * The min and max setters each carry their own percentage flag, while the status object holds
	 * only one PercentageStatus.
	 */
	public PLMParm_ValuationStatus setToleranceMax(Context ctx,double maxTolerance, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;

	public void unsetTolerance(Context ctx) throws Exception;

	/**
	 * The returned object has two public, mutable fields, set-state and percentage-state, which
	 * start as ISSET and PERCENTAGE when constructed.
	 */
	public PLMParm_TolerancePrecisionStatus getToleranceStatus(Context ctx) throws Exception;
	public boolean isToleranceSet(Context ctx) throws Exception;
	public boolean isToleranceAPercentage(Context ctx) throws Exception;

	/**
	 * A double result cannot be null, so whether a tolerance exists is reported by isToleranceSet,
	 * not by these getters.
	 */
	public double getToleranceMin(Context ctx) throws Exception;
	public double getToleranceMax(Context ctx) throws Exception;

	// precision
	public PLMParm_ValuationStatus setPrecision(Context ctx,double precision, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;
	// ranges
	public PLMParm_ValuationStatus setPrecisionMin(Context ctx,double minPrecision, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;
	public PLMParm_ValuationStatus setPrecisionMax(Context ctx,double maxPrecision, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;

	public void unsetPrecision(Context ctx) throws Exception;

	public PLMParm_TolerancePrecisionStatus getPrecisionStatus(Context ctx) throws Exception;
	public boolean isPrecisionSet(Context ctx) throws Exception;
	public boolean isPrecisionAPercentage(Context ctx) throws Exception;

	public double getPrecisionMin(Context ctx) throws Exception;
	public double getPrecisionMax(Context ctx) throws Exception;

	// display info
	public double getToleranceMinForDisplay(Context ctx) throws Exception;
	/**
	 * Display variants cover bounds and setters only; unset, status and the percentage query have
	 * no display counterpart.
	 */
	public double getToleranceMaxForDisplay(Context ctx) throws Exception;
	public double getPrecisionMinForDisplay(Context ctx) throws Exception;
	public double getPrecisionMaxForDisplay(Context ctx) throws Exception;
	public PLMParm_ValuationStatus setToleranceForDisplay(Context ctx,double tolerance, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;

	// ranges
	public PLMParm_ValuationStatus setToleranceMinForDisplay(Context ctx,double minTolerance, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;
	public PLMParm_ValuationStatus setToleranceMaxForDisplay(Context ctx,double maxTolerance, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;

	public PLMParm_ValuationStatus setPrecisionForDisplay(Context ctx,double precision, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;
	// ranges
	public PLMParm_ValuationStatus setPrecisionMinForDisplay(Context ctx,double minPrecision, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;
	public PLMParm_ValuationStatus setPrecisionMaxForDisplay(Context ctx,double maxPrecision, boolean isPercentage)
	throws PLMParamUnsupportedException, Exception;
}
