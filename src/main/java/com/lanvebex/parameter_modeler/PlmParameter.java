/*
 * Holds one parameter's value or values together with the rules a value must meet: a numeric
 * range, a list of authorized values and, for strings, a format with lexicographic bounds. Every
 * single-value write runs through assign, which normalizes the kind, converts to MKS and checks
 * the stored rules. List writes run through scaled and then assignMulti or assignAuthorized. A
 * write is stored only when the status is VALUATION_OK and leaves everything unchanged otherwise.
 * Changing a rule never rechecks what is already stored; checkStored reports that. Objective
 * setters need setObjectiveExtension first, and formatted-string accessors need setFormattedValues
 * first.
 */
package com.lanvebex.parameter_modeler;

import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.AUTH_DUPLICATES;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.BAD_AUTH_VALUES_SIZE;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.BAD_STRING_FORMAT;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.INVALID_RANGE;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.OUT_OF_RANGE;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.UNAUTHORIZED;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.VALUATION_OK;

import com.lanvebex.knowledge_itfs.IKweList;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweUnit;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweDictionary;
import com.lanvebex.parameter_interfaces.IFormattedStringParameter;
import com.lanvebex.parameter_interfaces.IPlmParameter;
import com.lanvebex.parameter_interfaces.IPlmParameterDisplay;
import com.lanvebex.parameter_interfaces.IPlmParameterEntity;
import com.lanvebex.parameter_interfaces.IPlmParameterTolerancePrecision;
import com.lanvebex.parameter_interfaces.ISubjectivityParameter;
import com.lanvebex.parameter_interfaces.PLMParamUnsupportedException;
import com.lanvebex.parameter_interfaces.PLMParameterException;
import com.lanvebex.parameter_interfaces.PLMParm_RangeStatus;
import com.lanvebex.parameter_interfaces.PLMParm_TolerancePrecisionStatus;
import com.lanvebex.parameter_interfaces.PLMParm_TolerancePrecisionStatus.PercentageStatus;
import com.lanvebex.parameter_interfaces.PLMParm_TolerancePrecisionStatus.TolerancePrecisionStatus;
import com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus;
import com.lanvebex.parameter_interfaces.ParameterInterfacesServices;
import com.lanvebex.parameter_interfaces.ParameterTypes;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import matrix.db.Context;

/**
 * A parameter of the modeler. One object answers the six parameter contracts. Values of magnitude
 * types are stored in MKS; the ForDisplay methods convert them from and to the display unit.
 */
public class PlmParameter implements IPlmParameter, IPlmParameterDisplay, IPlmParameterTolerancePrecision,
		IPlmParameterEntity, IFormattedStringParameter, ISubjectivityParameter, Cloneable {

	/** Tolerance or precision: replaced as a whole, never changed. */
	private record Margin(boolean set, boolean percentage, double min, double max) {
	}

	String id;

	private final String objectType;

	private final String objectName;

	String description;

	private String title;

	private String role = "";

	private final IKweType dimension;

	private final PLMParm_ValuationType valuationType;

	/** The node this parameter is aggregated under, or null. */
	String aggregatorId;

	/** Boolean, Integer, Double (in MKS) or String; null when unset. */
	private Object value;

	/**
	 * MKS values of a multi-valued parameter, null when unset; only assignMulti replaces it and
	 * only unset clears it.
	 */
	private IKweList multiValues;

	/**
	 * Empty means any value is allowed, because check tests membership only when the list has
	 * entries. setAuthorizedValues can't store an empty list, but setValuesForDisplay with null
	 * values can.
	 */
	private IKweList authorized = KweDictionary.createList();

	/**
	 * Bounds in MKS; each one counts only while its status in the next field is not UNDEFINED.
	 */
	private double min, max;

	private PLMParm_RangeStatus minStatus = PLMParm_RangeStatus.UNDEFINED, maxStatus = PLMParm_RangeStatus.UNDEFINED;

	/**
	 * Null until setDisplayUnit is called; unit() then falls back to the dimension's preferred
	 * unit.
	 */
	private IKweUnit displayUnit;

	/**
	 * Both start as the same unset margin instance, which can't go wrong because a record can't
	 * change; each field is replaced on its own.
	 */
	private Margin tolerance = new Margin(false, false, 0, 0), precision = tolerance;

	private String priority = "";

	/**
	 * Guards the objective type, confidence level and probability setters through
	 * objectiveExtension.
	 */
	private boolean objective;

	private String objectiveType = "";

	private IKweValue confidenceLevel, objectiveProbability;

	private IKweUnit confidenceLevelUnit, objectiveProbabilityUnit;

	/** Set once the string parameter is formatted. */
	private Pattern format;

	/**
	 * Compared with String.compareTo in check, so the ordering is lexicographic, not numeric.
	 */
	private String formatMin = "", formatMax = "";

	/**
	 * Empty means not subjective; otherwise it holds one of defaultSubjectiveValues, as
	 * setSubjectivityReference enforces.
	 */
	private String subjectivityReference = "";

	/**
	 * The title starts equal to the object name; id and aggregatorId start null, with no value, no
	 * range bounds and no authorized values.
	 */
	PlmParameter(String objectType, String objectName, String description, IKweType dimension, PLMParm_ValuationType valuationType) {
		this.objectType = objectType;
		this.objectName = objectName;
		this.description = description;
		this.title = objectName;
		this.dimension = dimension;
		this.valuationType = valuationType;
	}

	/** A new parameter holding all that this one holds, with its own id. */
	PlmParameter copy(String newDescription) throws CloneNotSupportedException {
		// Object.clone is shallow, so the copy shares the lists, units, pattern and value objects;
		// this class only ever replaces those fields, so later writes to one parameter don't reach
		// the other.
		PlmParameter copy = (PlmParameter) clone();
		copy.description = newDescription;
		return PlmParameterServices.register(copy);
	}

	/** What a selectable such as "name" or "attribute[Title]" reads. */
	Map<String, Object> attributes() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("id", id);
		map.put("name", objectName);
		map.put("type", objectType);
		map.put("attribute[Title]", title);
		map.put("attribute[Description]", description);
		map.put("attribute[Role]", role);
		map.put("attribute[Dimension]", dimension.getName());
		// Null contexts are passed because neither getter reads the context; the value is the MKS
		// string, so with a display factor of 0.001 a width valuated as 1500 for display reads
		// 1.5.
		map.put("attribute[ValuationType]", getValuationType(null).name());
		map.put("attribute[Value]", getParameterValue(null));
		map.put("attribute[Priority]", priority);
		return map;
	}

	// ---- kinds of value, units and the rules a value must follow

	/** The class of value that the dimension takes; magnitude types take Double. */
	private Class<?> kind() {
		String name = dimension.getName();
		// Any other name, including Real and every magnitude such as a length, maps to Double.
		return ParameterTypes.Boolean.equals(name) ? Boolean.class : ParameterTypes.String.equals(name) ? String.class
				: ParameterTypes.Integer.equals(name) ? Integer.class : Double.class;
	}

	/**
	 * Only Integer is widened, and only into Double; a Double for an Integer dimension, a number
	 * for a String one, or null all throw, since isInstance is false for them.
	 */
	private Object normalize(Object v) throws PLMParamUnsupportedException {
		if (v instanceof Integer && kind() == Double.class)
			v = ((Integer) v).doubleValue();
		if (!kind().isInstance(v))
			throw new PLMParamUnsupportedException(dimension.getName() + " takes no value " + v);
		return v;
	}

	/**
	 * Integer and Double kinds pass; Boolean and String throw. This is how range, margin and
	 * range-getter calls are refused for non-numeric parameters.
	 */
	private void numeric() throws PLMParamUnsupportedException {
		if (!Number.class.isAssignableFrom(kind()))
			throw new PLMParamUnsupportedException(dimension.getName() + " is not numeric");
	}

	private void single() throws PLMParamUnsupportedException {
		// Single-value reads and writes are refused on multi-valued parameters, which must use the
		// multi-value methods.
		if (valuationType == PLMParm_ValuationType.MULTI)
			throw new PLMParamUnsupportedException(objectName + " is multi-valued");
	}

	private IKweUnit unit() {
		// Without a chosen display unit, the preferred unit of the dimension is used for every
		// ForDisplay conversion.
		return null != displayUnit ? displayUnit : PlmParameterMagnitudeServices.getPreferredUnit(null, dimension);
	}

	/** Display unit to MKS factor; 1 for plain types. */
	private double factor() {
		IKweUnit unit = unit();
		// A null unit gives factor 1, so the ForDisplay methods then behave like the plain ones.
		return null == unit ? 1 : unit.getFactor();
	}

	private static Object scale(Object v, double factor) {
		// Only Double is multiplied; Integer, Boolean and String pass through, so an Integer
		// dimension is never converted whatever its unit.
		return v instanceof Double ? (Double) v * factor : v;
	}

	/** The list's values normalized to this dimension and multiplied by factor. */
	private IKweList scaled(IKweList list, double factor) throws PLMParamUnsupportedException {
		IKweValue[] values = new IKweValue[list.size()];
		// normalize runs before scale, so an Integer element of a real list is widened first and
		// then scaled; the first element that doesn't fit throws and no list is built.
		for (int i = 0; i < values.length; i++)
			values[i] = KweDictionary.createValue(dimension, scale(normalize(list.get(i).getValue()), factor));
		return KweDictionary.createList(values);
	}

	private double epsilon() {
		return ParameterInterfacesServices.getEpsilon(null, dimension);
	}

	private boolean same(Object a, Object b) {
		// Numbers match when they differ by no more than the dimension's epsilon, whatever their
		// boxed class; anything else uses equals, so a must not be null.
		return a instanceof Number && b instanceof Number
				? Math.abs(((Number) a).doubleValue() - ((Number) b).doubleValue()) <= epsilon() : a.equals(b);
	}

	private int indexOf(IKweList list, Object v) {
		// Returns the first index that matches within epsilon, so near-duplicates resolve to the
		// earliest entry.
		for (int i = 0; i < list.size(); i++)
			if (same(list.get(i).getValue(), v))
				return i;
		return -1;
	}

	/** side is 1 for a minimum, -1 for a maximum. */
	private boolean within(double v, double bound, PLMParm_RangeStatus status, int side) {
		// The sign flip makes gap the distance of v inside the bound. With an inclusive minimum of
		// 0.1, v = 0.1 gives gap 0 and passes; an exclusive bound needs a gap above epsilon. With
		// a maximum of 2.0 (side -1), v = 2.5 gives gap -0.5 and fails.
		double gap = (v - bound) * side;
		return status == PLMParm_RangeStatus.UNDEFINED || gap > epsilon() || (gap >= -epsilon() && status == PLMParm_RangeStatus.INCLUSIVE);
	}

	private static PLMParm_ValuationStatus rangeStatus(double mn, PLMParm_RangeStatus mnStatus, double mx, PLMParm_RangeStatus mxStatus) {
		// A range with either side open is never invalid, and equal bounds are allowed, so min =
		// max pins one value.
		boolean bounded = mnStatus != PLMParm_RangeStatus.UNDEFINED && mxStatus != PLMParm_RangeStatus.UNDEFINED;
		return bounded && mn > mx ? INVALID_RANGE : VALUATION_OK;
	}

	private PLMParm_ValuationStatus authorizedStatus(IKweList list) {
		if (list.size() == 0)
			return BAD_AUTH_VALUES_SIZE;
		// A match found before index i means an earlier duplicate within epsilon: for [1.0, 2.0,
		// 1.0], i = 2 finds index 0 and returns AUTH_DUPLICATES.
		for (int i = 1; i < list.size(); i++)
			if (indexOf(list, list.get(i).getValue()) < i)
				return AUTH_DUPLICATES;
		return VALUATION_OK;
	}

	/** The status of a normalized MKS value under the given range and authorized values. */
	private PLMParm_ValuationStatus check(Object v, double mn, PLMParm_RangeStatus mnStatus, double mx, PLMParm_RangeStatus mxStatus, IKweList auth) {
		// The format and its bounds apply only to strings, the numeric range only to numbers, and
		// the authorized list to every kind; the first failing test sets the status.
		if (v instanceof String && null != format) {
			String s = (String) v;
			if (!format.matcher(s).matches())
				return BAD_STRING_FORMAT;
			// With formatMin "B", the string "A1" compares below it and is out of range even when
			// it matches the pattern.
			if ((!formatMin.isEmpty() && s.compareTo(formatMin) < 0) || (!formatMax.isEmpty() && s.compareTo(formatMax) > 0))
				return OUT_OF_RANGE;
		}
		if (v instanceof Number) {
			double d = ((Number) v).doubleValue();
			if (!within(d, mn, mnStatus, 1) || !within(d, mx, mxStatus, -1))
				return OUT_OF_RANGE;
		}
		// An empty list lets any value through.
		return auth.size() > 0 && indexOf(auth, v) < 0 ? UNAUTHORIZED : VALUATION_OK;
	}

	private PLMParm_ValuationStatus check(Object v) {
		return check(v, min, minStatus, max, maxStatus, authorized);
	}

	/** The first rule that the stored value or values break, or VALUATION_OK. */
	PLMParm_ValuationStatus checkStored() {
		// A null single value passes, and the loop over multi-values stops at the first one that
		// fails.
		PLMParm_ValuationStatus status = null == value ? VALUATION_OK : check(value);
		for (int i = 0; null != multiValues && i < multiValues.size() && status == VALUATION_OK; i++)
			status = check(multiValues.get(i).getValue());
		return status;
	}

	/** True when both hold equal values. */
	boolean holdsSameValue(PlmParameter other) {
		// If either side holds a single value, both must, and the two must match within epsilon;
		// otherwise the lists are compared position by position, so equal values in another order
		// differ. Two unset parameters give false.
		if (null != value || null != other.value)
			return null != value && null != other.value && same(value, other.value);
		if (null == multiValues || null == other.multiValues || multiValues.size() != other.multiValues.size())
			return false;
		for (int i = 0; i < multiValues.size(); i++)
			if (!same(multiValues.get(i).getValue(), other.multiValues.get(i).getValue()))
				return false;
		return true;
	}

	private PLMParm_ValuationStatus assign(Object v, boolean display) throws PLMParamUnsupportedException {
		// Throws before any conversion on a multi-valued parameter; a refused value leaves the
		// earlier one in place.
		single();
		// With display set and a factor of 0.001, 1500 becomes 1.5 before it is checked against
		// the MKS range.
		v = scale(normalize(v), display ? factor() : 1);
		PLMParm_ValuationStatus status = check(v);
		if (status == VALUATION_OK)
			value = v;
		return status;
	}

	private PLMParm_ValuationStatus assignMulti(IKweList list, double factor) throws PLMParamUnsupportedException {
		if (valuationType != PLMParm_ValuationType.MULTI)
			throw new PLMParamUnsupportedException(objectName + " is single-valued");
		// The list is normalized and converted as a whole first, so a badly typed element throws
		// before any check runs.
		IKweList values = scaled(list, factor);
		for (int i = 0; i < values.size(); i++) {
			PLMParm_ValuationStatus status = check(values.get(i).getValue());
			if (status != VALUATION_OK)
				return status;
		}
		// All elements passed, so the whole list replaces the old one; an empty list is also
		// stored, which makes the valuation type MULTI with a value string of "".
		multiValues = values;
		return VALUATION_OK;
	}

	private PLMParm_ValuationStatus assignAuthorized(IKweList list) {
		PLMParm_ValuationStatus status = authorizedStatus(list);
		// A value already stored isn't rechecked against the new list.
		if (status == VALUATION_OK)
			authorized = list;
		return status;
	}

	// ---- IPlmParameter

	public void delete(Context ctx) throws Exception {
		// Only removes the registration under this id; the object's own fields stay as they are.
		PlmParameterServices.remove(id);
	}

	public String getId(Context ctx) {
		return id;
	}

	public String getObjectName(Context ctx) {
		return objectName;
	}

	public String getAggregatorId(Context ctx) {
		return aggregatorId;
	}

	public IKweType getDimension(Context ctx) {
		return dimension;
	}

	public String getTitle(Context ctx) {
		return title;
	}

	public void setTitle(Context ctx, String title) {
		this.title = title;
	}

	public PLMParm_ValuationType getValuationType(Context ctx) {
		// NONE wins whenever nothing is stored, whatever type the parameter was declared with.
		if (null == value && null == multiValues)
			return PLMParm_ValuationType.NONE;
		return valuationType == PLMParm_ValuationType.MULTI ? PLMParm_ValuationType.MULTI : PLMParm_ValuationType.SIMPLE;
	}

	public IKweValue getValue(Context ctx) throws PLMParamUnsupportedException {
		single();
		// The value is returned in MKS, without display conversion.
		return null == value ? null : KweDictionary.createValue(dimension, value);
	}

	public PLMParm_ValuationStatus valuate(Context ctx, int value) throws PLMParamUnsupportedException {
		// Plain valuation takes MKS: for a length, 1.5 means 1.5 m whatever the display unit.
		return assign(value, false);
	}

	public PLMParm_ValuationStatus valuate(Context ctx, double value) throws PLMParamUnsupportedException {
		return assign(value, false);
	}

	public PLMParm_ValuationStatus valuate(Context ctx, String value) throws PLMParamUnsupportedException {
		return assign(value, false);
	}

	public PLMParm_ValuationStatus valuate(Context ctx, boolean value) throws PLMParamUnsupportedException {
		return assign(value, false);
	}

	public boolean isValueSet(Context ctx) {
		return getValuationType(ctx) != PLMParm_ValuationType.NONE;
	}

	public void unset(Context ctx) {
		// Clears both value forms but keeps the range, authorized values and format.
		value = null;
		multiValues = null;
	}

	public PLMParm_ValuationStatus setMultiValues(Context ctx, IKweList kweValues) throws PLMParamUnsupportedException {
		return assignMulti(kweValues, 1);
	}

	public IKweList getMultiValues(Context ctx) {
		// Returns the stored MKS list itself, not a converted copy.
		return multiValues;
	}

	public PLMParm_ValuationStatus setAuthorizedValues(Context ctx, IKweList kweValues) throws PLMParamUnsupportedException {
		// Elements are normalized to the dimension but not converted, so they must already be in
		// MKS.
		return assignAuthorized(scaled(kweValues, 1));
	}

	public IKweList getAuthorizedValues(Context ctx) {
		return authorized;
	}

	public PLMParm_ValuationStatus setMinValue(Context ctx, double minValue) throws PLMParamUnsupportedException {
		// The maximum is kept, and the minimum keeps its inclusive or exclusive status, or becomes
		// INCLUSIVE when it was undefined; a minimum of 5 on a fresh parameter gives [5, open).
		return setRange(ctx, minValue, minStatus == PLMParm_RangeStatus.UNDEFINED ? PLMParm_RangeStatus.INCLUSIVE : minStatus, max, maxStatus);
	}

	public PLMParm_ValuationStatus setMaxValue(Context ctx, double maxValue) throws PLMParamUnsupportedException {
		return setRange(ctx, min, minStatus, maxValue, maxStatus == PLMParm_RangeStatus.UNDEFINED ? PLMParm_RangeStatus.INCLUSIVE : maxStatus);
	}

	public PLMParm_ValuationStatus setRange(Context ctx, double minValue, PLMParm_RangeStatus minInclstatus, double maxValue,
			PLMParm_RangeStatus maxInclstatus) throws PLMParamUnsupportedException {
		numeric();
		// All four fields are stored together or none are; a stored value outside the new bounds
		// stays until checkStored is called.
		PLMParm_ValuationStatus status = rangeStatus(minValue, minInclstatus, maxValue, maxInclstatus);
		if (status == VALUATION_OK) {
			min = minValue;
			minStatus = minInclstatus;
			max = maxValue;
			maxStatus = maxInclstatus;
		}
		return status;
	}

	public PLMParm_RangeStatus getMinStatus(Context ctx) throws PLMParamUnsupportedException {
		numeric();
		return minStatus;
	}

	public double getMinValue(Context ctx) throws PLMParamUnsupportedException {
		numeric();
		return min;
	}

	public PLMParm_RangeStatus getMaxStatus(Context ctx) throws PLMParamUnsupportedException {
		numeric();
		return maxStatus;
	}

	public double getMaxValue(Context ctx) throws PLMParamUnsupportedException {
		numeric();
		return max;
	}

	public IKweUnit getDisplayUnit(Context ctx) {
		return unit();
	}

	public void setDisplayUnit(Context ctx, IKweUnit unitDisplayed) throws PLMParameterException {
		// Only units that the related-units query returns for this dimension are accepted;
		// anything else throws and the display unit stays unchanged.
		if (!PlmParameterMagnitudeServices.getRelatedUnits(ctx, dimension).contains(unitDisplayed))
			throw new PLMParameterException(unitDisplayed + " is not a unit of " + dimension.getName());
		displayUnit = unitDisplayed;
	}

	public void setRole(Context ctx, String role) {
		this.role = role;
	}

	public String getRole(Context ctx) {
		return role;
	}

	/** Booleans, integers and reals (in MKS) are read from their string form. */
	public void setParameterValue(Context ctx, String strMeasuredValue) throws Exception {
		Class<?> kind = kind();
		// The text is trimmed before parsing, so Integer.valueOf("1.5") throws
		// NumberFormatException and Boolean.valueOf yields false for anything but "true" in any
		// case; strings are stored untrimmed.
		Object v = kind == Boolean.class ? Boolean.valueOf(strMeasuredValue.trim()) : kind == Integer.class ? Integer.valueOf(strMeasuredValue.trim())
				: kind == Double.class ? (Object) Double.valueOf(strMeasuredValue.trim()) : strMeasuredValue;
		// No display conversion is applied, so a real text is read in MKS; a refused value becomes
		// an exception rather than a returned status.
		PLMParm_ValuationStatus status = assign(v, false);
		if (status != VALUATION_OK)
			throw new PLMParameterException(objectName + " refuses " + strMeasuredValue + ": " + status);
	}

	/** The value as a string, multi-values separated by ";", "" when unset. */
	public String getParameterValue(Context ctx) {
		// Multi-values win when present; otherwise the single MKS value's string form is returned.
		if (null == multiValues)
			return null == value ? "" : String.valueOf(value);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < multiValues.size(); i++)
			out.append(i > 0 ? ";" : "").append(multiValues.get(i).getValue());
		return out.toString();
	}

	public String getParameterDimension(Context ctx) {
		return dimension.getName();
	}

	public void setParameterTitle(Context ctx, String strTitle) {
		setTitle(ctx, strTitle);
	}

	// ---- IPlmParameterDisplay

	public IKweValue getValueForDisplay(Context ctx) throws PLMParamUnsupportedException {
		single();
		// Divides the MKS value by the factor: 1.5 with a factor of 0.001 gives 1500.
		return null == value ? null : KweDictionary.createValue(dimension, scale(value, 1 / factor()));
	}

	public PLMParm_ValuationStatus valuateForDisplay(Context ctx, int value) throws PLMParamUnsupportedException {
		return assign(value, true);
	}

	public PLMParm_ValuationStatus valuateForDisplay(Context ctx, double value) throws PLMParamUnsupportedException {
		return assign(value, true);
	}

	public PLMParm_ValuationStatus valuateForDisplay(Context ctx, String value) throws PLMParamUnsupportedException {
		return assign(value, true);
	}

	public PLMParm_ValuationStatus valuateForDisplay(Context ctx, boolean value) throws PLMParamUnsupportedException {
		return assign(value, true);
	}

	public PLMParm_ValuationStatus setMultiValuesForDisplay(Context ctx, IKweList kweValues) throws PLMParamUnsupportedException {
		// Every element is multiplied by the display factor before the same all-or-nothing checks
		// as in the MKS variant.
		return assignMulti(kweValues, factor());
	}

	public IKweList getMultiValuesForDisplay(Context ctx) throws PLMParamUnsupportedException {
		// Builds a new converted list on every call; the stored list stays in MKS.
		return null == multiValues ? null : scaled(multiValues, 1 / factor());
	}

	public PLMParm_ValuationStatus setAuthorizedValuesForDisplay(Context ctx, IKweList kweValues) throws PLMParamUnsupportedException {
		return assignAuthorized(scaled(kweValues, factor()));
	}

	public IKweList getAuthorizedValuesForDisplay(Context ctx) throws PLMParamUnsupportedException {
		// Always returns a list, empty when no authorized values are set.
		return scaled(authorized, 1 / factor());
	}

	public PLMParm_ValuationStatus setMinValueForDisplay(Context ctx, double minValue) throws PLMParamUnsupportedException {
		// Converts to MKS and then follows setMinValue, which keeps the other bound and fills in a
		// missing status.
		return setMinValue(ctx, minValue * factor());
	}

	public PLMParm_ValuationStatus setMaxValueForDisplay(Context ctx, double maxValue) throws PLMParamUnsupportedException {
		return setMaxValue(ctx, maxValue * factor());
	}

	public PLMParm_ValuationStatus setRangeForDisplay(Context ctx, double minvalue, PLMParm_RangeStatus minInclstatus, double maxvalue,
			PLMParm_RangeStatus maxInclstatus) throws PLMParamUnsupportedException {
		// Both bounds are converted before validation, and nothing is stored when they are
		// invalid.
		return setRange(ctx, minvalue * factor(), minInclstatus, maxvalue * factor(), maxInclstatus);
	}

	public double getMinValueForDisplay(Context ctx) throws PLMParamUnsupportedException {
		// Throws for non-numeric kinds through getMinValue before dividing.
		return getMinValue(ctx) / factor();
	}

	public double getMaxValueForDisplay(Context ctx) throws PLMParamUnsupportedException {
		return getMaxValue(ctx) / factor();
	}

	/** A null value or list leaves none; nothing is stored when a rule breaks. */
	public PLMParm_ValuationStatus setValuesForDisplay(Context ctx, IKweValue value, double minValue, PLMParm_RangeStatus minStatus,
			double maxValue, PLMParm_RangeStatus maxStatus, IKweList values) throws PLMParamUnsupportedException {
		double f = factor();
		// Null values give an empty list, which clears the authorized restriction when this call
		// succeeds.
		IKweList auth = null == values ? KweDictionary.createList() : scaled(values, f);
		Object v = null;
		if (null != value) {
			// Only a supplied value is refused on multi-valued parameters; a null value clears the
			// single value and leaves multi-values untouched.
			single();
			v = scale(normalize(value.getValue()), f);
		}
		// Bounds are validated in display amounts, before conversion to MKS.
		PLMParm_ValuationStatus status = rangeStatus(minValue, minStatus, maxValue, maxStatus);
		if (status == VALUATION_OK && null != values)
			status = authorizedStatus(auth);
		if (status == VALUATION_OK && null != v)
			status = check(v, minValue * f, minStatus, maxValue * f, maxStatus, auth);
		if (status == VALUATION_OK) {
			// Value, range and authorized list are committed together, only after every check
			// passed.
			this.value = v;
			this.min = minValue * f;
			this.minStatus = minStatus;
			this.max = maxValue * f;
			this.maxStatus = maxStatus;
			authorized = auth;
		}
		return status;
	}

	public Map<String, Object> getValuesForDisplay(Context ctx) throws PLMParamUnsupportedException {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("Value", getValueForDisplay(ctx));
		// Unlike getMinValueForDisplay, this reads the bounds without the numeric check, but it
		// still throws for multi-valued parameters through getValueForDisplay.
		map.put("MinValue", min / factor());
		map.put("MinStatus", minStatus);
		map.put("MaxValue", max / factor());
		map.put("MaxStatus", maxStatus);
		map.put("AuthorizedValues", getAuthorizedValuesForDisplay(ctx));
		return map;
	}

	// ---- IPlmParameterTolerancePrecision

	/** Sets the sides given (null: kept) of the tolerance or the precision; amounts in the display unit when display. */
	private PLMParm_ValuationStatus setMargin(boolean ofTolerance, Double low, Double high, boolean isPercentage, boolean display)
			throws PLMParamUnsupportedException {
		numeric();
		// A negative amount on either side refuses the whole call and leaves the margin unchanged.
		if ((null != low && low < 0) || (null != high && high < 0))
			return INVALID_RANGE;
		Margin old = ofTolerance ? tolerance : precision;
		// Percentages are never converted; only absolute amounts given for display are.
		double f = display && !isPercentage ? factor() : 1;
		// The percentage flag applies to both sides, even to a side kept from before. A display
		// tolerance of 0.5 with a factor of 0.001 stores 0.0005 on each side.
		Margin margin = new Margin(true, isPercentage, null == low ? old.min() : low * f, null == high ? old.max() : high * f);
		if (ofTolerance)
			tolerance = margin;
		else
			precision = margin;
		return VALUATION_OK;
	}

	private static PLMParm_TolerancePrecisionStatus status(Margin margin) {
		PLMParm_TolerancePrecisionStatus status = new PLMParm_TolerancePrecisionStatus();
		// Only the set flag and the percentage flag are reported; the amounts come from the
		// separate getters.
		status._isSetStatus = margin.set() ? TolerancePrecisionStatus.ISSET : TolerancePrecisionStatus.UNDEFINED;
		status._percentageStatus = margin.percentage() ? PercentageStatus.PERCENTAGE : PercentageStatus.ABSOLUTE;
		return status;
	}

	private double forDisplay(Margin margin, double amount) {
		// Percentages come back unchanged, and absolute amounts are divided by the display factor.
		return margin.percentage() ? amount : amount / factor();
	}

	public PLMParm_ValuationStatus setTolerance(Context ctx, double tolerance, boolean isPercentage) throws PLMParamUnsupportedException {
		// The same amount goes on both sides, taken in MKS or as a percentage.
		return setMargin(true, tolerance, tolerance, isPercentage, false);
	}

	public PLMParm_ValuationStatus setToleranceMin(Context ctx, double minTolerance, boolean isPercentage) throws PLMParamUnsupportedException {
		// Marks the tolerance set even though the maximum keeps its old amount, which is 0 if it
		// was never given.
		return setMargin(true, minTolerance, null, isPercentage, false);
	}

	public PLMParm_ValuationStatus setToleranceMax(Context ctx, double maxTolerance, boolean isPercentage) throws PLMParamUnsupportedException {
		return setMargin(true, null, maxTolerance, isPercentage, false);
	}

	public void unsetTolerance(Context ctx) {
		// Resets to the unset margin with zero amounts and the absolute flag.
		tolerance = new Margin(false, false, 0, 0);
	}

	public PLMParm_TolerancePrecisionStatus getToleranceStatus(Context ctx) {
		return status(tolerance);
	}

	public boolean isToleranceSet(Context ctx) {
		return tolerance.set();
	}

	public boolean isToleranceAPercentage(Context ctx) {
		return tolerance.percentage();
	}

	public double getToleranceMin(Context ctx) {
		// Returned in MKS, or as a percentage when the percentage flag is on.
		return tolerance.min();
	}

	public double getToleranceMax(Context ctx) {
		return tolerance.max();
	}

	public PLMParm_ValuationStatus setPrecision(Context ctx, double precision, boolean isPercentage) throws PLMParamUnsupportedException {
		return setMargin(false, precision, precision, isPercentage, false);
	}

	public PLMParm_ValuationStatus setPrecisionMin(Context ctx, double minPrecision, boolean isPercentage) throws PLMParamUnsupportedException {
		return setMargin(false, minPrecision, null, isPercentage, false);
	}

	public PLMParm_ValuationStatus setPrecisionMax(Context ctx, double maxPrecision, boolean isPercentage) throws PLMParamUnsupportedException {
		return setMargin(false, null, maxPrecision, isPercentage, false);
	}

	public void unsetPrecision(Context ctx) {
		precision = new Margin(false, false, 0, 0);
	}

	public PLMParm_TolerancePrecisionStatus getPrecisionStatus(Context ctx) {
		return status(precision);
	}

	public boolean isPrecisionSet(Context ctx) {
		return precision.set();
	}

	public boolean isPrecisionAPercentage(Context ctx) {
		return precision.percentage();
	}

	public double getPrecisionMin(Context ctx) {
		return precision.min();
	}

	public double getPrecisionMax(Context ctx) {
		return precision.max();
	}

	public double getToleranceMinForDisplay(Context ctx) {
		// Converted back through forDisplay, so a percentage is returned as stored.
		return forDisplay(tolerance, tolerance.min());
	}

	public double getToleranceMaxForDisplay(Context ctx) {
		return forDisplay(tolerance, tolerance.max());
	}

	public double getPrecisionMinForDisplay(Context ctx) {
		return forDisplay(precision, precision.min());
	}

	public double getPrecisionMaxForDisplay(Context ctx) {
		return forDisplay(precision, precision.max());
	}

	public PLMParm_ValuationStatus setToleranceForDisplay(Context ctx, double tolerance, boolean isPercentage) throws PLMParamUnsupportedException {
		// The amount is in the display unit unless isPercentage is true.
		return setMargin(true, tolerance, tolerance, isPercentage, true);
	}

	public PLMParm_ValuationStatus setToleranceMinForDisplay(Context ctx, double minTolerance, boolean isPercentage) throws PLMParamUnsupportedException {
		return setMargin(true, minTolerance, null, isPercentage, true);
	}

	public PLMParm_ValuationStatus setToleranceMaxForDisplay(Context ctx, double maxTolerance, boolean isPercentage) throws PLMParamUnsupportedException {
		return setMargin(true, null, maxTolerance, isPercentage, true);
	}

	public PLMParm_ValuationStatus setPrecisionForDisplay(Context ctx, double precision, boolean isPercentage) throws PLMParamUnsupportedException {
		return setMargin(false, precision, precision, isPercentage, true);
	}

	public PLMParm_ValuationStatus setPrecisionMinForDisplay(Context ctx, double minPrecision, boolean isPercentage) throws PLMParamUnsupportedException {
		return setMargin(false, minPrecision, null, isPercentage, true);
	}

	public PLMParm_ValuationStatus setPrecisionMaxForDisplay(Context ctx, double maxPrecision, boolean isPercentage) throws PLMParamUnsupportedException {
		return setMargin(false, null, maxPrecision, isPercentage, true);
	}

	// ---- IPlmParameterEntity

	private void objectiveExtension() throws PLMParameterException {
		// Objective setters call this first, so they throw until setObjectiveExtension has been
		// called.
		if (!objective)
			throw new PLMParameterException(objectName + " has no objective extension");
	}

	public String getParameterPriority(Context ctx) {
		return priority;
	}

	public void setParameterPriority(Context ctx, String priority) {
		this.priority = priority;
	}

	public boolean isObjective(Context ctx) {
		return objective;
	}

	public void setObjectiveExtension(Context ctx) {
		// Only the flag is set; the type, level and probability keep whatever they held.
		objective = true;
	}

	/** The objective type, confidence level and probability go with the extension. */
	public void unsetObjectiveExtension(Context ctx) {
		objective = false;
		objectiveType = "";
		confidenceLevel = objectiveProbability = null;
		confidenceLevelUnit = objectiveProbabilityUnit = null;
	}

	public String getObjectiveType(Context ctx) {
		// Getters skip the extension check, so without it they return "" or null.
		return objectiveType;
	}

	public void setObjectiveType(Context ctx, String objectiveType) throws PLMParameterException {
		objectiveExtension();
		this.objectiveType = objectiveType;
	}

	public IKweValue getConfidenceLevel(Context ctx) {
		return confidenceLevel;
	}

	public IKweUnit getConfidenceLevelUnit(Context ctx) {
		return confidenceLevelUnit;
	}

	public void setConfidenceLevel(Context ctx, double confidenceLevelPerceivedValue, IKweUnit unit) throws PLMParameterException {
		objectiveExtension();
		// Stored as a Real value, with the unit kept beside it and no conversion applied.
		confidenceLevel = KweDictionary.createValue(KweDictionary.findType(ParameterTypes.Real), confidenceLevelPerceivedValue);
		confidenceLevelUnit = unit;
	}

	public IKweValue getObjectiveProbability(Context ctx) {
		return objectiveProbability;
	}

	public IKweUnit getObjectiveProbabilityUnit(Context ctx) {
		return objectiveProbabilityUnit;
	}

	public void setObjectiveProbability(Context ctx, double objectiveProbabilityPerceivedValue, IKweUnit unit) throws PLMParameterException {
		objectiveExtension();
		objectiveProbability = KweDictionary.createValue(KweDictionary.findType(ParameterTypes.Real), objectiveProbabilityPerceivedValue);
		objectiveProbabilityUnit = unit;
	}

	// ---- IFormattedStringParameter

	private void formatted() throws PLMParamUnsupportedException {
		// Accessors for the format and its bounds throw until setFormattedValues has stored a
		// pattern.
		if (null == format)
			throw new PLMParamUnsupportedException(objectName + " is not a formatted string");
	}

	/** "" is no bound. */
	private static PLMParm_ValuationStatus stringRangeStatus(String mn, String mx) {
		return !mn.isEmpty() && !mx.isEmpty() && mn.compareTo(mx) > 0 ? INVALID_RANGE : VALUATION_OK;
	}

	public boolean isFormattedString(Context ctx) {
		return null != format;
	}

	public Pattern getFormatPattern(Context ctx) throws PLMParamUnsupportedException {
		formatted();
		return format;
	}

	public String getMin(Context ctx) throws PLMParamUnsupportedException {
		formatted();
		return formatMin;
	}

	public PLMParm_ValuationStatus setMin(Context ctx, String strValue) throws PLMParamUnsupportedException {
		formatted();
		// Validated against the current maximum; a null string throws NullPointerException inside
		// stringRangeStatus.
		PLMParm_ValuationStatus status = stringRangeStatus(strValue, formatMax);
		if (status == VALUATION_OK)
			formatMin = strValue;
		return status;
	}

	public String getMax(Context ctx) throws PLMParamUnsupportedException {
		formatted();
		return formatMax;
	}

	public PLMParm_ValuationStatus setMax(Context ctx, String strValue) throws PLMParamUnsupportedException {
		formatted();
		// Validated against the current minimum, so a maximum below it is refused and the old one
		// kept.
		PLMParm_ValuationStatus status = stringRangeStatus(formatMin, strValue);
		if (status == VALUATION_OK)
			formatMax = strValue;
		return status;
	}

	/** Makes a string parameter formatted; null authorized values leave those already set. */
	public PLMParm_ValuationStatus setFormattedValues(Context ctx, String strFormat, String strMin, String strMax, IKweList authValues)
			throws PLMParamUnsupportedException {
		// Only parameters of the String dimension can take a format; every other kind throws.
		if (kind() != String.class)
			throw new PLMParamUnsupportedException(objectName + " is not a string parameter");
		// The pattern is compiled before anything changes, so a bad expression throws
		// PatternSyntaxException with nothing stored.
		Pattern pattern = Pattern.compile(strFormat);
		PLMParm_ValuationStatus status = stringRangeStatus(strMin, strMax);
		if (status == VALUATION_OK && null != authValues)
			status = assignAuthorized(scaled(authValues, 1));
		if (status == VALUATION_OK) {
			// A stored value isn't rechecked; later checks use matches(), so the pattern must
			// cover the whole string.
			format = pattern;
			formatMin = strMin;
			formatMax = strMax;
		}
		return status;
	}

	// ---- ISubjectivityParameter

	public boolean isSubjective(Context ctx) {
		// Any non-empty reference makes the parameter subjective.
		return !subjectivityReference.isEmpty();
	}

	public PLMParm_ValuationStatus setSubjectivityReference(Context ctx, String libelle) {
		// "" clears the reference; any other label must appear in defaultSubjectiveValues,
		// otherwise INVALID_RANGE is returned and the reference stays unchanged.
		if (!libelle.isEmpty() && !Arrays.asList(defaultSubjectiveValues).contains(libelle))
			return INVALID_RANGE;
		subjectivityReference = libelle;
		return VALUATION_OK;
	}

	public String getSubjectivityReference(Context ctx) {
		return subjectivityReference;
	}

	public int compareTo(Context ctx, ISubjectivityParameter param) throws Exception {
		if (!isSubjective(ctx) || !param.isSubjective(ctx))
			throw new PLMParamUnsupportedException("only subjective parameters compare");
		// The result is the sign of the difference of list positions: places 2 and 0 give 1, equal
		// places give 0.
		int place = Arrays.asList(defaultSubjectiveValues).indexOf(subjectivityReference);
		return Integer.signum(place - Arrays.asList(defaultSubjectiveValues).indexOf(param.getSubjectivityReference(ctx)));
	}
}
