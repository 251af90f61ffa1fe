/*
 * Calls parameter and magnitude services in classes loaded by name at call time, so those classes
 * are looked up only when a method runs. It also turns dimension or parameter type names into
 * localized labels read from the framework string resource. getValueTestServices and
 * ParameterItfUtil.getConnectServices cast the same utilities object to different interfaces.
 */
package com.lanvebex.parameter_interfaces;

import com.lanvebex.knowledge_itfs.IKweMagnitude;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweUnit;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import matrix.db.Context;

// Implementations are resolved reflectively from the parameter modeler; lookup failures yield null or empty results.
public class ParameterInterfacesServices {

	public static final String frameworkResourceFile = "emxFrameworkStringResource";
	
	/**
	 * Suffix removed from type names in getDimensionNLS before resource keys are built.
	 */
	public static String PARAMETER_STRING = "Parameter";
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


	public static IPlmParameterUtilities getPlmParameterUtilities()
	{
	IPlmParameterUtilities out = null;
	try
	{
	out = (IPlmParameterUtilities) ParameterInterfacesServices.class.getClassLoader().loadClass("com.lanvebex.parameter_modeler.PlmParameterServices")
			    .getMethod("getPlmParameterUtilities")
			    .invoke(null);
	}catch (Exception e)
	{
					
	}
	return out;
	}

	public static IParameterProtectedValueTest getValueTestServices()
	{
	// A null utilities object passes the cast and comes back as null; a non-null one that does not
	// implement this interface raises ClassCastException here, outside any catch.
	return  (IParameterProtectedValueTest) getPlmParameterUtilities();
	}

    public static List<IKweUnit> getRelatedUnits(Context ctx, IKweType type)
	{
		List<IKweUnit> out = new ArrayList<IKweUnit>();
		try
		{
		// Only a thrown exception keeps the initial empty list; if the invoked method itself
		// returns null, null is returned.
		out = (List<IKweUnit>) ParameterInterfacesServices.class.getClassLoader().loadClass("com.lanvebex.parameter_modeler.PlmParameterMagnitudeServices")
				    .getMethod("getRelatedUnits", Context.class, IKweType.class)
				    .invoke(null, ctx, type);
		}catch (Exception e)
		{
						
		}
		return out;
	}
	
	public static IKweUnit[] getUnits(Context ctx, IKweMagnitude magnitude)
	{
		IKweUnit[] out = null;
		try
		{
		// The context is not passed on; only the magnitude reaches the invoked method.
		out = (IKweUnit[]) ParameterInterfacesServices.class.getClassLoader().loadClass("com.lanvebex.parameter_modeler.PlmParameterMagnitudeServices")
				    .getMethod("getUnits", IKweMagnitude.class)
				    .invoke(null, magnitude);
		}catch (Exception e)
		{
						
		}
		// Null from a failure or from the callee becomes an empty array, so callers can iterate
		// without a null check.
		return null == out ? new IKweUnit[0] : out;
	}
	
	public static IKweUnit getMKSUnit(Context ctx, IKweType type)
	{
		IKweUnit out = null;
		try
		{
		out = (IKweUnit) ParameterInterfacesServices.class.getClassLoader().loadClass("com.lanvebex.parameter_modeler.PlmParameterMagnitudeServices")
				    .getMethod("getMKSUnit", Context.class, IKweType.class)
				    .invoke(null, ctx, type);
		}catch (Exception e)
		{
						
		}
		return out;
	}
	
	

    public static IKweUnit getPreferredUnit(Context ctx, IKweType type)
	{
		IKweUnit out =null;
		try
		{
		out = (IKweUnit) ParameterInterfacesServices.class.getClassLoader().loadClass("com.lanvebex.parameter_modeler.PlmParameterMagnitudeServices")
				    .getMethod("getPreferredUnit", Context.class, IKweType.class)
				    .invoke(null, ctx, type);
		}catch (Exception e)
		{
						
		}
		return out;
	}
	
	
	 public static double getEpsilon(Context ctx, IKweType type)
	{
				
		 // Fixed tolerance; neither the context nor the type affects it.
		 return 1.0E-09D;
	 }
	 
	 /**
	  * Reflective failures are caught inside and leave the empty list in place.
	  */
	 public static List<String> getAllDimensions(Context ctx, boolean blankValue) throws Exception  {
			List<String> out =new ArrayList<String>();
			try
			{
			out = (List<String>) ParameterInterfacesServices.class.getClassLoader().loadClass("com.lanvebex.parameter_modeler.PlmParameterMagnitudeServices")
					    .getMethod("getAllDimensions", Context.class, boolean.class)
					    .invoke(null, ctx, blankValue);
			}catch (Exception e)
			{
							
			}
			return out;
		}
	 
	 
	 public static List<String> getAllDimensions(Context ctx) throws Exception  {

		// Passes false as the blankValue flag to the modeler method.
		return getAllDimensions(ctx,false);
			
	 }
	
	 public static String getDimensionNLS(final Context ctx, String dimension) throws Exception  {
	        
		    String language = ctx.getSession().getLanguage();
		    
		    String result = "";
		    String key = "emxFramework.Dimension.DSDim_";
		    
		  
	        // Removes every occurrence of the suffix, e.g. "IntegerParameter" becomes "Integer",
	        // matching the ParameterTypes constants.
	        String dim = dimension.replace(PARAMETER_STRING, "");
	     
	        
	     	// The four basic types read attribute-type labels keyed by the lowercased name, e.g.
	     	// "Integer" gives "emxFramework.Attribute.Type.integer". This branch has no catch, so
	     	// lookup or substring errors reach the caller.
	     	if (dim.equals("String") || dim.equals("Boolean") || dim.equals("Real") || dim.equals("Integer")) {
	     		key = "emxFramework.Attribute.Type.";
	     		String label = EnoviaResourceBundle.getProperty(ctx, frameworkResourceFile, new Locale(language), key + dim.toLowerCase());
	     		
	     		//firstletter is capital 
	     		String fl = label.substring(0,1).toUpperCase();
	     		// replaceFirst treats the first character as a regex and replaces its first match,
	     		// which is at index 0.
	     		label = label.replaceFirst(label.substring(0,1), fl);
	     		
	     		result = label;
	     		
	     	} else {
	     		
	     		
					// Other names use the dimension key, e.g. dim "X" gives
					// "emxFramework.Dimension.DSDim_X".
					try {
						
						result = EnoviaResourceBundle.getProperty(ctx, frameworkResourceFile, new Locale(language), key + dim);
					 	
					} catch (Exception e) {
						// On failure result keeps its initial empty string.
						e.printStackTrace();
					}
						    	
				// A null property value also becomes an empty string.
				if (null == result) result = "";
			
	     	}
	     	
	     	return result;
	     }
}
