/*
 * Gives unit lookups for dimension types. Only a type that is an IKweMagnitude has units, so each
 * getter tests with instanceof and returns an empty list or null for any other type. The Context
 * argument is never read. getAllDimensions lists every type name in the order
 * KweDictionary.getTypes yields them.
 */
package com.lanvebex.parameter_modeler;

import com.lanvebex.knowledge_itfs.IKweMagnitude;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweUnit;
import com.lanvebex.knowledge_itfs.KweDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import matrix.db.Context;

/**
 * Units and dimensions, looked up by name from ParameterInterfacesServices. Plain types have no
 * units.
 */
public class PlmParameterMagnitudeServices {

	public static List<IKweUnit> getRelatedUnits(Context ctx, IKweType type) {
		// Arrays.asList gives a fixed-size list backed by the units array, so callers can't add or
		// remove units in the magnitude case. The other case returns a growable empty list.
		return type instanceof IKweMagnitude ? Arrays.asList(getUnits((IKweMagnitude) type)) : new ArrayList<IKweUnit>();
	}

	public static IKweUnit[] getUnits(IKweMagnitude magnitude) {
		return magnitude.getUnits();
	}

	public static IKweUnit getMKSUnit(Context ctx, IKweType type) {
		return type instanceof IKweMagnitude ? ((IKweMagnitude) type).getMKSUnit() : null;
	}

	public static IKweUnit getPreferredUnit(Context ctx, IKweType type) {
		return type instanceof IKweMagnitude ? ((IKweMagnitude) type).getPreferredUnit() : null;
	}

	/** The names of all types, with "" first when blank is true. */
	public static List<String> getAllDimensions(Context ctx, boolean blank) {
		List<String> names = new ArrayList<String>();
		if (blank)
			names.add("");
		for (IKweType type : KweDictionary.getTypes())
			names.add(type.getName());
		return names;
	}
}
