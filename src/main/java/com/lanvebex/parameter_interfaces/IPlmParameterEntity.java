/*
 * Declares accessors for a parameter's entity data: a priority string, an objective flag toggled
 * by separate set and unset extension calls, an objective type string, and two measured
 * quantities, confidence level and objective probability. Every method takes the current Context.
 * Each quantity is read as an IKweValue and, separately, as its IKweUnit, but is written as a
 * double paired with a unit.
 */
package com.lanvebex.parameter_interfaces;

import com.lanvebex.knowledge_itfs.IKweUnit;
import com.lanvebex.knowledge_itfs.IKweValue;

import matrix.db.Context;

public interface IPlmParameterEntity
{
	public String getParameterPriority(Context ctx)
			throws PLMParameterException, Exception;

	public void setParameterPriority(Context ctx, String priority)
			throws PLMParameterException, Exception;

	public boolean isObjective(Context ctx) throws PLMParameterException, Exception;

	/**
	 * Neither the set nor the unset call takes a value; isObjective reports the resulting state.
	 */
	public void setObjectiveExtension(Context ctx)
			throws PLMParameterException, Exception;

	public void unsetObjectiveExtension(Context ctx)
			throws PLMParameterException, Exception;
	
	public String getObjectiveType(Context ctx)
			throws PLMParameterException, Exception;

	public void setObjectiveType(Context ctx, String objectiveType)
			throws PLMParameterException, Exception;

	public IKweValue getConfidenceLevel(Context ctx)
			throws PLMParameterException, Exception;

	public IKweUnit getConfidenceLevelUnit(Context ctx)
			throws PLMParameterException, Exception;

	/**
	 * The value and its unit are written together here, while reading splits them across
	 * getConfidenceLevel and getConfidenceLevelUnit.
	 */
	public void setConfidenceLevel(Context ctx, double confidenceLevelPerceivedValue, IKweUnit unit)
			throws PLMParameterException, Exception;

	public IKweValue getObjectiveProbability(Context ctx)
			throws PLMParameterException, Exception;

	public IKweUnit getObjectiveProbabilityUnit(Context ctx)
			throws PLMParameterException, Exception;

	public void setObjectiveProbability(Context ctx, double objectiveProbabilityPerceivedValue, IKweUnit unit)
			throws PLMParameterException, Exception;
}
