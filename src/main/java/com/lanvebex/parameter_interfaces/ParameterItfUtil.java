/*
 * Repeats the reflective parameter lookup from ParameterInterfacesServices and exposes the shared
 * utilities object as connect services.
 */
package com.lanvebex.parameter_interfaces;

import matrix.db.Context;

public class ParameterItfUtil {

	
	public static IPlmParameter getParameterById(Context ctx, String idParam)
	{
		IPlmParameter out = null;
		try
		{
		out = (IPlmParameter) ParameterInterfacesServices.class.getClassLoader().loadClass("com.lanvebex.parameter_modeler.PlmParameterServices")
				    .getMethod("getParameter", Context.class, String.class)
				    .invoke(null, ctx, idParam);
		}catch (Exception e)
		{
						
		}
		return out;
	}
	
	 public static IParameterConnectServices getConnectServices()
	 {
		 // A null lookup gives null; a non-null object lacking this interface throws
		 // ClassCastException.
		 return (IParameterConnectServices) ParameterInterfacesServices.getPlmParameterUtilities();
	 }
}
