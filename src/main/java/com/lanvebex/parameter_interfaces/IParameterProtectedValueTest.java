/*
 * Declares a comparison of two parameters and a check of one parameter's values, both under a
 * Context.
 */
package com.lanvebex.parameter_interfaces;

import matrix.db.Context;

public interface IParameterProtectedValueTest {
	public boolean compareValue(Context ctx, IPlmParameter p1 , IPlmParameter  p2)throws PLMParameterException, Exception;
	public void  checkValues(Context ctx, IPlmParameter param)throws PLMParameterException, Exception;
}
