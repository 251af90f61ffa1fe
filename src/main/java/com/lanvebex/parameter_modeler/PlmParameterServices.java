package com.lanvebex.parameter_modeler;

import com.lanvebex.parameter_interfaces.IPlmParameter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;

/**
 * Entry of the parameter modeler, looked up by name from ParameterInterfacesServices. There is no
 * server database here: parameters and the links between them live in memory for the life of the
 * process.
 */
public class PlmParameterServices {

	/** A relationship named name from the node with id from to the object with id to. */
	record Link(String id, String name, String from, String to) {
	}

	/**
	 * Keeps parameters in order of registration.
	 */
	private static final Map<String, PlmParameter> parameters = new LinkedHashMap<String, PlmParameter>();

	/**
	 * Package-visible so PlmParameterUtilities can read and edit the links directly; the order of
	 * this list is the order in which connected parameters come back.
	 */
	static final List<Link> links = new ArrayList<Link>();

	private static final PlmParameterUtilities utilities = new PlmParameterUtilities();

	/**
	 * One counter serves both parameters and links, so ids never repeat across the two, and
	 * parameter numbers skip. For example PRM.1, then a link REL.2, then PRM.3.
	 */
	private static int lastId;

	/** The parameter with that id, or null. */
	public static IPlmParameter getParameter(Context ctx, String id) {
		return parameters.get(id);
	}

	public static PlmParameterUtilities getPlmParameterUtilities() {
		return utilities;
	}

	/** Gives the parameter a new id and keeps it. */
	static PlmParameter register(PlmParameter parameter) {
		parameter.id = "PRM." + ++lastId;
		parameters.put(parameter.id, parameter);
		return parameter;
	}

	/** Links the node to the object; returns the id of the link. */
	static String connect(String relationship, String from, String to) {
		Link link = new Link("REL." + ++lastId, relationship, from, to);
		links.add(link);
		return link.id();
	}

	/** Forgets the object and every link to or from it. */
	static void remove(String id) {
		parameters.remove(id);
		// Drops links at either end, so this also clears the links of a node id that has no
		// parameter.
		links.removeIf(link -> link.from().equals(id) || link.to().equals(id));
	}
}
