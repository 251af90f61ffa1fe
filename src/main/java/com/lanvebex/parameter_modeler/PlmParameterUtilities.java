/*
 * Works on the static in-memory store of PlmParameterServices. New parameters are registered
 * there, links are appended to its shared links list, and connected-parameter queries scan that
 * list for links leaving a node id, then resolve each target by id. Every lookup by id goes
 * through find, which turns a missing id into PLMParameterException. Copy and revision build
 * parameters through PlmParameter.copy and rewire aggregation links. Unit conversions scale a
 * value by the unit's factor. Because the store is static, every instance and every caller sees
 * the same parameters and links.
 */
package com.lanvebex.parameter_modeler;

import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweUnit;
import com.lanvebex.parameter_interfaces.IParameterConnectServices;
import com.lanvebex.parameter_interfaces.IParameterProtectedValueTest;
import com.lanvebex.parameter_interfaces.IPlmParameter;
import com.lanvebex.parameter_interfaces.IPlmParameterUtilities;
import com.lanvebex.parameter_interfaces.PLMParameterException;
import com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;
import matrix.util.StringList;

/**
 * Creation, links, conversion, revision and value tests of the modeler's parameters; the one object
 * that PlmParameterServices.getPlmParameterUtilities hands out.
 */
public class PlmParameterUtilities implements IPlmParameterUtilities, IParameterConnectServices, IParameterProtectedValueTest {

	/** Object type of the parameters that aggregateNewPLMParam creates. */
	public static final String TYPE_PARAMETER = "PlmParameter";

	/**
	 * Resolves an id to the concrete PlmParameter so callers can reach its fields. A null from the
	 * store becomes an exception naming the id, so an unknown or deleted id fails here rather than
	 * later with a NullPointerException.
	 */
	private static PlmParameter find(Context ctx, String id) throws PLMParameterException {
		PlmParameter parameter = (PlmParameter) PlmParameterServices.getParameter(ctx, id);
		if (null == parameter)
			throw new PLMParameterException("no parameter " + id);
		return parameter;
	}

	public IPlmParameter aggregateNewPLMParam(Context context, String strParmName, String strParmDescription, IKweType kTypeDef,
			IPlmParameter.PLMParm_ValuationType valueType) throws PLMParameterException {
		// Every parameter made through this overload gets TYPE_PARAMETER as its object type. The
		// description moves to the last argument of createNewNonParamObject.
		return createNewNonParamObject(context, TYPE_PARAMETER, strParmName, kTypeDef, valueType, strParmDescription);
	}

	/** The input parameters are linked to the new one with RELATIONSHIP_PARAMETER_USAGE. */
	public IPlmParameter aggregateNewPLMParam(Context context, String strParmName, String strParmDescription, IKweType kTypeDef,
			IPlmParameter.PLMParm_ValuationType valueType, List<String> listInputParaPID) throws PLMParameterException {
		// All inputs are checked before anything is created, so an unknown input id throws without
		// registering a parameter or adding any link.
		for (String input : listInputParaPID)
			find(context, input);
		IPlmParameter parameter = aggregateNewPLMParam(context, strParmName, strParmDescription, kTypeDef, valueType);
		for (String input : listInputParaPID)
			PlmParameterServices.connect(RELATIONSHIP_PARAMETER_USAGE, parameter.getId(context), input);
		return parameter;
	}

	/** The copy is aggregated under the aggregator of the original, if any. */
	public IPlmParameter aggregateCopy(Context context, String aggrPara_PID, IPlmParameter aggrParameterObj, String strParmDescription)
			throws Exception {
		// When aggrParameterObj is given it is used as is and aggrPara_PID is ignored; otherwise
		// the id is looked up and must exist.
		PlmParameter copy = (null == aggrParameterObj ? find(context, aggrPara_PID) : (PlmParameter) aggrParameterObj).copy(strParmDescription);
		// connectParameters appends the copy's link after the existing ones, so under that node
		// the copy lists after the original. A null aggregatorId leaves the copy unlinked.
		if (null != copy.aggregatorId)
			connectParameters(context, copy.aggregatorId, new IPlmParameter[] { copy });
		return copy;
	}

	public IPlmParameter createNewNonParamObject(Context context, String strObjType, String strObjName, IKweType kTypeDef,
			IPlmParameter.PLMParm_ValuationType valueType, String strObjDescription) throws PLMParameterException {
		// A null dimension is refused before anything is registered. strObjType is kept as given,
		// so objects of any type share one store and one id counter.
		if (null == kTypeDef)
			throw new PLMParameterException(strObjName + " needs a dimension");
		return PlmParameterServices.register(new PlmParameter(strObjType, strObjName, strObjDescription, kTypeDef, valueType));
	}

	/** The node becomes the aggregator of each parameter. */
	public void connectParameters(Context ctx, String strRelId, IPlmParameter[] inputParameters) throws PLMParameterException {
		// Each parameter is found again by its own id, so a deleted one throws. Parameters earlier
		// in the array are already linked by then and stay linked. The old aggregation link from
		// another node is not removed when aggregatorId is overwritten, so a parameter connected
		// twice lists under both nodes.
		for (IPlmParameter input : inputParameters) {
			PlmParameter parameter = find(ctx, input.getId(ctx));
			PlmParameterServices.connect(RELATIONSHIP_PARAMETER_AGGREGATION, strRelId, parameter.id);
			parameter.aggregatorId = strRelId;
		}
	}

	/** Links from the node, each with the parameter it leads to. */
	private static Map<PlmParameterServices.Link, PlmParameter> connected(Context ctx, String node) {
		// LinkedHashMap keeps the links' insertion order, so results follow the order links were
		// added. A link counts whatever its relationship name, so both usage and aggregation links
		// from the node appear.
		Map<PlmParameterServices.Link, PlmParameter> out = new LinkedHashMap<PlmParameterServices.Link, PlmParameter>();
		for (PlmParameterServices.Link link : PlmParameterServices.links)
			if (link.from().equals(node))
				out.put(link, (PlmParameter) PlmParameterServices.getParameter(ctx, link.to()));
		return out;
	}

	/**
	 * busSelects isn't read; the array keeps the order from connected.
	 */
	public IPlmParameter[] getConnectedParameters(Context ctx, String strRelId, StringList busSelects) {
		return connected(ctx, strRelId).values().toArray(new IPlmParameter[0]);
	}

	/**
	 * busSelects and bGetRels aren't read; each call returns a new list.
	 */
	public List<IPlmParameter> getConnectedParameters(Context ctx, String strRelId, StringList busSelects, boolean bGetRels) {
		return new ArrayList<IPlmParameter>(connected(ctx, strRelId).values());
	}

	public List<List<IPlmParameter>> getConnectedParameters(Context ctx, List<String> strRelIds, StringList busSelects, boolean bGetRels) {
		// Gives one inner list per node id, in the order of strRelIds; a node with no links gives
		// an empty list.
		List<List<IPlmParameter>> out = new ArrayList<List<IPlmParameter>>();
		for (String node : strRelIds)
			out.add(getConnectedParameters(ctx, node, busSelects, bGetRels));
		return out;
	}

	/**
	 * One list a connected parameter: its map of the selectables asked (all when null), then, when
	 * bGetRels, the map of its relationship.
	 */
	private static List<List<Map<String, Object>>> maps(Context ctx, List<String> nodes, StringList busSelects, boolean bGetRels) {
		// The result is flat across nodes: pairs from all nodes follow one another with no
		// boundary, so an index alone doesn't tell which node a pair came from.
		List<List<Map<String, Object>>> out = new ArrayList<List<Map<String, Object>>>();
		for (String node : nodes)
			for (Map.Entry<PlmParameterServices.Link, PlmParameter> entry : connected(ctx, node).entrySet()) {
				List<Map<String, Object>> pair = new ArrayList<Map<String, Object>>();
				Map<String, Object> bus = entry.getValue().attributes();
				// retainAll trims the map attributes() returned. A selectable that isn't a key is
				// simply absent, not mapped to null.
				if (null != busSelects)
					bus.keySet().retainAll(busSelects);
				pair.add(bus);
				// With bGetRels each pair holds two maps, and the second describes the link itself
				// under the keys id, type, from.id and to.id.
				if (bGetRels) {
					PlmParameterServices.Link link = entry.getKey();
					Map<String, Object> rel = new LinkedHashMap<String, Object>();
					rel.put("id", link.id());
					rel.put("type", link.name());
					rel.put("from.id", link.from());
					rel.put("to.id", link.to());
					pair.add(rel);
				}
				out.add(pair);
			}
		return out;
	}

	public List<List<Map<String, String>>> getConnectedParametersMaps(Context ctx, List<String> strRelIds, StringList busSelects, boolean bGetRels) {
		List<List<Map<String, String>>> out = new ArrayList<List<Map<String, String>>>();
		for (List<Map<String, Object>> pair : maps(ctx, strRelIds, busSelects, bGetRels)) {
			List<Map<String, String>> strings = new ArrayList<Map<String, String>>();
			for (Map<String, Object> map : pair) {
				Map<String, String> text = new LinkedHashMap<String, String>();
				// String.valueOf writes a null value as the text "null" instead of failing.
				map.forEach((key, value) -> text.put(key, String.valueOf(value)));
				strings.add(text);
			}
			out.add(strings);
		}
		return out;
	}

	public List<Map<String, Object>> getParametersWithAllAttributes(Context ctx, List<String> strRelIds) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		// Null selects and no relationships give one full map per pair, which get(0) takes.
		for (List<Map<String, Object>> pair : maps(ctx, strRelIds, null, false))
			out.add(pair.get(0));
		return out;
	}

	public List<List<Map<String, Object>>> getConnectedParametersMapsAllAttributes(Context ctx, List<String> strRelIds, StringList busSelects,
			boolean bGetRels) {
		// busSelects is replaced by null, so every attribute is returned whatever the caller
		// asked.
		return maps(ctx, strRelIds, null, bGetRels);
	}

	public double convertToUnit(Context ctx, IKweUnit aUnit, double value) {
		// Dividing by the factor goes from MKS to aUnit. The tests trace 1.5 m to 1500 mm, so the
		// mm factor is 0.001. A zero factor gives an infinite or NaN double rather than an
		// exception.
		return value / aUnit.getFactor();
	}

	public double convertToMKS(Context ctx, IKweUnit aUnit, double value) {
		return value * aUnit.getFactor();
	}

	/** Each new revision takes the place of the old one under the node. */
	public List<Map<String, Object>> reviseParameters(Context context, String strParmId, List<String> selectedParameters) throws Exception {
		// For each id, the old parameter is copied with its own description. Only the link from
		// this node to the old parameter is dropped, so links from other nodes stay. A new
		// aggregation link is then added, so the revision lists last under the node. An unknown id
		// throws at find after earlier ids have already been revised.
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (String selected : selectedParameters) {
			PlmParameter old = find(context, selected);
			PlmParameter revision = old.copy(old.description);
			PlmParameterServices.links.removeIf(link -> link.from().equals(strParmId) && link.to().equals(old.id));
			revision.aggregatorId = strParmId;
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put(_strAggrParam, old.id);
			// _strRevisedParam and _strRevisedParamOID both carry the revision's id, while _strRel
			// holds the id of the new link.
			map.put(_strRevisedParam, revision.id);
			map.put(_strRevisedParamOID, revision.id);
			map.put(_strRel, PlmParameterServices.connect(RELATIONSHIP_PARAMETER_AGGREGATION, strParmId, revision.id));
			out.add(map);
		}
		return out;
	}

	/** True when both hold equal values, reals within the epsilon. */
	public boolean compareValue(Context ctx, IPlmParameter p1, IPlmParameter p2) {
		// The tests show that two unset parameters compare unequal, and that a Real and a
		// LengthParameter holding 0.3 and 0.1 + 0.2 compare equal.
		return ((PlmParameter) p1).holdsSameValue((PlmParameter) p2);
	}

	public void checkValues(Context ctx, IPlmParameter param) throws PLMParameterException {
		// Checks the value already stored against the current rules. ParameterModelerTest lowers
		// the max under a stored 0.3 and expects this to throw. Any status other than VALUATION_OK
		// becomes an exception naming it.
		PLMParm_ValuationStatus status = ((PlmParameter) param).checkStored();
		if (status != PLMParm_ValuationStatus.VALUATION_OK)
			throw new PLMParameterException(param.getObjectName(ctx) + " breaks its rules: " + status);
	}
}
