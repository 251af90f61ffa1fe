/*
 * Tests the modeler through the entry points ParameterInterfacesServices and ParameterItfUtil. It
 * covers lookup, creation, links, values, units, comparisons and error cases. The static ctx,
 * utilities and helpers are shared with ParameterContractsTest. All parameters and links go into
 * one process-wide store that no test clears, so each test uses fresh parameters and its own node
 * ids.
 */
package com.lanvebex.parameter_interfaces;

import static com.lanvebex.parameter_interfaces.PLMParm_RangeStatus.EXCLUSIVE;
import static com.lanvebex.parameter_interfaces.PLMParm_RangeStatus.INCLUSIVE;
import static com.lanvebex.parameter_interfaces.PLMParm_RangeStatus.UNDEFINED;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.AUTH_DUPLICATES;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.BAD_AUTH_VALUES_SIZE;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.INVALID_RANGE;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.OUT_OF_RANGE;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.UNAUTHORIZED;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.VALUATION_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvebex.knowledge_itfs.IKweList;
import com.lanvebex.knowledge_itfs.IKweUnit;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweDictionary;
import com.lanvebex.parameter_interfaces.IPlmParameter.PLMParm_ValuationType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import matrix.db.Context;
import matrix.util.StringList;

import org.junit.Test;

public class ParameterModelerTest {

	/**
	 * One Context made with the no-argument constructor and shared by every test in both classes.
	 */
	static final Context ctx = new Context();

	static final IPlmParameterUtilities utilities = ParameterInterfacesServices.getPlmParameterUtilities();

	/** A new parameter, as callers reach it: created through the utilities and looked up by id. */
	static IPlmParameter create(String type, PLMParm_ValuationType valuationType) throws Exception {
		// Returning the looked-up parameter, not the creation result, ties every test to lookup by
		// id.
		String id = utilities.aggregateNewPLMParam(ctx, "P", "a parameter", KweDictionary.findType(type), valuationType).getId(ctx);
		return ParameterInterfacesServices.getParameterById(ctx, id);
	}

	static IKweList list(String type, Object... values) {
		// Each value goes through createValue for the named type, so list("LengthParameter", 2.0,
		// 4.0) builds two length values. With no values it builds an empty list, which
		// authorizedValues uses to get BAD_AUTH_VALUES_SIZE.
		return KweDictionary.createList(Arrays.stream(values).map(v -> KweDictionary.createValue(KweDictionary.findType(type), v)).toArray(IKweValue[]::new));
	}

	static IKweUnit unit(String type, String name) {
		// Optional.get throws NoSuchElementException when the type has no unit of that name, so a
		// wrong name fails the calling test.
		return ParameterInterfacesServices.getRelatedUnits(ctx, KweDictionary.findType(type)).stream().filter(u -> u.getName().equals(name)).findFirst().get();
	}

	/**
	 * fail raises an AssertionError, which isn't an Exception, so it escapes the catch and fails
	 * the test. assertSame on the class rejects subclasses, and e.toString() becomes the message
	 * so the actual exception is shown.
	 */
	static void assertThrows(Class<? extends Exception> expected, Callable<?> call) {
		try {
			call.call();
			fail("no " + expected.getSimpleName());
		} catch (Exception e) {
			assertSame(e.toString(), expected, e.getClass());
		}
	}

	@Test
	public void lookUpById() throws Exception {
		IPlmParameter p = create(ParameterTypes.Real, PLMParm_ValuationType.SIMPLE);
		assertSame(p, ParameterItfUtil.getParameterById(ctx, p.getId(ctx)));
		assertNull(ParameterInterfacesServices.getParameterById(ctx, "no such id"));
		// p is linked under a node so the test can check that delete also drops the link.
		utilities.connectParameters(ctx, "node.lookup", new IPlmParameter[] { p });
		p.delete(ctx);
		// The id still reads from the deleted object, but both lookups give null and the node
		// lists nothing.
		assertNull(ParameterInterfacesServices.getParameterById(ctx, p.getId(ctx)));
		assertNull(ParameterItfUtil.getParameterById(ctx, p.getId(ctx)));
		assertEquals(0, ParameterItfUtil.getConnectServices().getConnectedParameters(ctx, "node.lookup", null).length);
	}

	@Test
	public void createCopyReviseConnectAndReadBack() throws Exception {
		IPlmParameter input = create(ParameterTypes.Integer, PLMParm_ValuationType.SIMPLE);
		// input becomes a usage input of Width, so Width's connections list input.
		IPlmParameter p = utilities.aggregateNewPLMParam(ctx, "Width", "plate width", KweDictionary.findType("LengthParameter"),
				PLMParm_ValuationType.SIMPLE, List.of(input.getId(ctx)));
		assertEquals("Width", p.getTitle(ctx));
		assertEquals(List.of(input), utilities.getConnectedParameters(ctx, p.getId(ctx), null, false));
		p.valuate(ctx, 2.5);
		utilities.connectParameters(ctx, "node.1", new IPlmParameter[] { p });
		assertEquals("node.1", p.getAggregatorId(ctx));

		// A null object makes aggregateCopy look p up by id; the copy keeps 2.5 and joins node.1
		// after p.
		IPlmParameter copy = utilities.aggregateCopy(ctx, p.getId(ctx), null, "copy");
		assertEquals("2.5", copy.getParameterValue(ctx));
		assertEquals(List.of(p, copy), Arrays.asList(ParameterItfUtil.getConnectServices().getConnectedParameters(ctx, "node.1", null)));

		StringList selects = new StringList();
		selects.addAll(List.of("id", "name", "attribute[Description]"));
		// Only the three selected keys survive. Index 1 is the copy because links list in the
		// order they were added, and its second map is the aggregation link.
		List<List<Map<String, String>>> maps = utilities.getConnectedParametersMaps(ctx, List.of("node.1"), selects, true);
		assertEquals(Map.of("id", copy.getId(ctx), "name", "Width", "attribute[Description]", "copy"), maps.get(1).get(0));
		assertEquals(IPlmParameterUtilities.RELATIONSHIP_PARAMETER_AGGREGATION, maps.get(1).get(1).get("type"));
		// Without relationships each pair has one map. Index 0 is p, whose attribute[Dimension]
		// holds the type name, and with relationships and all attributes a pair has two maps.
		assertEquals(1, utilities.getConnectedParametersMaps(ctx, List.of("node.1"), selects, false).get(0).size());
		assertEquals("LengthParameter", utilities.getParametersWithAllAttributes(ctx, List.of("node.1")).get(0).get("attribute[Dimension]"));
		assertEquals(2, utilities.getConnectedParametersMapsAllAttributes(ctx, List.of("node.1"), null, true).get(0).size());

		// Revising p swaps p's link under node.1 for one to the revision, which keeps 2.5. node.1
		// now lists the copy, then the revision.
		List<Map<String, Object>> revised = utilities.reviseParameters(ctx, "node.1", List.of(p.getId(ctx)));
		IPlmParameter revision = ParameterInterfacesServices.getParameterById(ctx, (String) revised.get(0).get(IPlmParameterUtilities._strRevisedParam));
		assertEquals(p.getId(ctx), revised.get(0).get(IPlmParameterUtilities._strAggrParam));
		assertEquals("2.5", revision.getParameterValue(ctx));
		assertEquals(List.of(List.of(copy, revision)), utilities.getConnectedParameters(ctx, List.of("node.1"), null, false));

		// An object created with type Sketch keeps that type, which shows as its type attribute.
		IPlmParameter sketch = utilities.createNewNonParamObject(ctx, "Sketch", "S", KweDictionary.findType(ParameterTypes.Boolean), PLMParm_ValuationType.SIMPLE, "");
		utilities.connectParameters(ctx, "node.2", new IPlmParameter[] { sketch });
		assertEquals("Sketch", utilities.getParametersWithAllAttributes(ctx, List.of("node.2")).get(0).get("type"));
	}

	@Test
	public void setReadAndUnsetValues() throws Exception {
		IPlmParameter p = create(ParameterTypes.Integer, PLMParm_ValuationType.SIMPLE);
		// The valuation type stays NONE until a value is set, and unset returns it to NONE.
		assertEquals(PLMParm_ValuationType.NONE, p.getValuationType(ctx));
		// The range is [0, 10), and the authorized values 2, 4 and 8 all lie inside it.
		assertEquals(VALUATION_OK, p.setRange(ctx, 0, INCLUSIVE, 10, EXCLUSIVE));
		assertEquals(VALUATION_OK, p.setAuthorizedValues(ctx, list(ParameterTypes.Integer, 2, 4, 8)));
		assertEquals(VALUATION_OK, p.valuate(ctx, 4));
		assertEquals(4, p.getValue(ctx).getValue());
		assertTrue(p.isValueSet(ctx));
		assertEquals(PLMParm_ValuationType.SIMPLE, p.getValuationType(ctx));
		// setParameterValue parses the text "8", which is authorized.
		p.setParameterValue(ctx, "8");
		assertEquals("8", p.getParameterValue(ctx));
		p.unset(ctx);
		assertFalse(p.isValueSet(ctx));
		assertEquals(PLMParm_ValuationType.NONE, p.getValuationType(ctx));

		IPlmParameter multi = create(ParameterTypes.String, PLMParm_ValuationType.MULTI);
		// For a MULTI string parameter, getParameterValue joins the values with a semicolon.
		assertEquals(VALUATION_OK, multi.setMultiValues(ctx, list(ParameterTypes.String, "a", "b")));
		assertEquals(PLMParm_ValuationType.MULTI, multi.getValuationType(ctx));
		assertEquals("b", multi.getMultiValues(ctx).get(1).getValue());
		assertEquals("a;b", multi.getParameterValue(ctx));
		p.setParameterTitle(ctx, "Count");
		assertEquals("Count", p.getTitle(ctx));
		assertEquals(ParameterTypes.Integer, p.getParameterDimension(ctx));
	}

	@Test
	public void displayUnitAndConversions() throws Exception {
		IPlmParameter p = create("LengthParameter", PLMParm_ValuationType.SIMPLE);
		assertEquals("mm", p.getDisplayUnit(ctx).getName());
		p.setDisplayUnit(ctx, unit("LengthParameter", "km"));
		assertEquals("km", p.getDisplayUnit(ctx).getName());
		// A mass unit is refused as display unit of a length parameter.
		assertThrows(PLMParameterException.class, () -> {
			p.setDisplayUnit(ctx, unit("MassParameter", "kg"));
			return null;
		});
		// 1500 mm converts to 1.5 m and back.
		assertEquals(1.5, utilities.convertToMKS(ctx, unit("LengthParameter", "mm"), 1500), 1e-12);
		assertEquals(1500, utilities.convertToUnit(ctx, unit("LengthParameter", "mm"), 1.5), 1e-9);
	}

	@Test
	public void compareAndCheckValues() throws Exception {
		IParameterProtectedValueTest tests = ParameterInterfacesServices.getValueTestServices();
		IPlmParameter a = create(ParameterTypes.Real, PLMParm_ValuationType.SIMPLE), b = create("LengthParameter", PLMParm_ValuationType.SIMPLE);
		// Two unset parameters compare unequal. 0.1 + 0.2 isn't exactly 0.3 as a double, yet it
		// matches 0.3 within the epsilon, while 0.3001 doesn't.
		assertFalse(tests.compareValue(ctx, a, b));
		a.valuate(ctx, 0.3);
		b.valuate(ctx, 0.1 + 0.2);
		assertTrue(tests.compareValue(ctx, a, b));
		b.valuate(ctx, 0.3001);
		assertFalse(tests.compareValue(ctx, a, b));
		tests.checkValues(ctx, a);
		// The status of setMaxValue isn't asserted; checkValues then throws because the stored 0.3
		// exceeds 0.2.
		a.setMaxValue(ctx, 0.2);
		assertThrows(PLMParameterException.class, () -> {
			tests.checkValues(ctx, a);
			return null;
		});
	}

	@Test
	public void kindsOfValue() throws Exception {
		IPlmParameter real = create(ParameterTypes.Real, PLMParm_ValuationType.SIMPLE);
		// An int given to a Real parameter is stored as the double 3.0.
		assertEquals(VALUATION_OK, real.valuate(ctx, 3));
		assertEquals(3.0, real.getValue(ctx).getValue());
		// Each mismatch below throws PLMParamUnsupportedException rather than returning a status:
		// wrong value type, a min on a string, a single value on MULTI, multi values on SIMPLE,
		// and authorized values of another type.
		assertThrows(PLMParamUnsupportedException.class, () -> real.valuate(ctx, "3"));
		assertThrows(PLMParamUnsupportedException.class, () -> create(ParameterTypes.Integer, PLMParm_ValuationType.SIMPLE).valuate(ctx, 1.5));
		assertThrows(PLMParamUnsupportedException.class, () -> create(ParameterTypes.Boolean, PLMParm_ValuationType.SIMPLE).valuate(ctx, 1));
		assertThrows(PLMParamUnsupportedException.class, () -> create(ParameterTypes.String, PLMParm_ValuationType.SIMPLE).setMinValue(ctx, 1));
		assertThrows(PLMParamUnsupportedException.class, () -> create(ParameterTypes.Real, PLMParm_ValuationType.MULTI).valuate(ctx, 1.0));
		assertThrows(PLMParamUnsupportedException.class, () -> real.setMultiValues(ctx, list(ParameterTypes.Real, 1.0)));
		assertThrows(PLMParamUnsupportedException.class, () -> real.setAuthorizedValues(ctx, list(ParameterTypes.String, "x")));
		IPlmParameter flag = create(ParameterTypes.Boolean, PLMParm_ValuationType.SIMPLE);
		// The text TRUE is parsed into Boolean.TRUE.
		flag.setParameterValue(ctx, "TRUE");
		assertEquals(Boolean.TRUE, flag.getValue(ctx).getValue());
	}

	@Test
	public void rangeBounds() throws Exception {
		IPlmParameter p = create(ParameterTypes.Real, PLMParm_ValuationType.SIMPLE);
		// A min set alone is inclusive and leaves the max undefined, so any value from 1 up
		// passes.
		assertEquals(VALUATION_OK, p.setMinValue(ctx, 1));
		assertEquals(INCLUSIVE, p.getMinStatus(ctx));
		assertEquals(UNDEFINED, p.getMaxStatus(ctx));
		assertEquals(VALUATION_OK, p.valuate(ctx, 1.0));
		assertEquals(VALUATION_OK, p.valuate(ctx, 1e9));
		// A max below the min is refused, and the max stays undefined.
		assertEquals(INVALID_RANGE, p.setMaxValue(ctx, 0.5));
		assertEquals(UNDEFINED, p.getMaxStatus(ctx));
		// For (1, 2], 1.0 and 2.5 are out while 2.0 is in, and the refused 2.5 leaves 2.0 stored.
		assertEquals(VALUATION_OK, p.setRange(ctx, 1, EXCLUSIVE, 2, INCLUSIVE));
		assertEquals(OUT_OF_RANGE, p.valuate(ctx, 1.0));
		assertEquals(VALUATION_OK, p.valuate(ctx, 2.0));
		assertEquals(OUT_OF_RANGE, p.valuate(ctx, 2.5));
		assertEquals(2.0, p.getValue(ctx).getValue());
		// A min given with status UNDEFINED is ignored: 5 above a max of 2 is accepted, and -7
		// passes.
		assertEquals(VALUATION_OK, p.setRange(ctx, 5, UNDEFINED, 2, INCLUSIVE));
		assertEquals(VALUATION_OK, p.valuate(ctx, -7.0));
	}

	@Test
	public void authorizedValues() throws Exception {
		IPlmParameter p = create(ParameterTypes.String, PLMParm_ValuationType.SIMPLE);
		// An empty list gives BAD_AUTH_VALUES_SIZE and a repeated value gives AUTH_DUPLICATES;
		// neither stores a list, so any string still passes.
		assertEquals(BAD_AUTH_VALUES_SIZE, p.setAuthorizedValues(ctx, list(ParameterTypes.String)));
		assertEquals(AUTH_DUPLICATES, p.setAuthorizedValues(ctx, list(ParameterTypes.String, "red", "blue", "red")));
		assertEquals(0, p.getAuthorizedValues(ctx).size());
		assertEquals(VALUATION_OK, p.valuate(ctx, "green"));
		assertEquals(VALUATION_OK, p.setAuthorizedValues(ctx, list(ParameterTypes.String, "red", "blue")));
		assertEquals(UNAUTHORIZED, p.valuate(ctx, "yellow"));
		assertEquals(VALUATION_OK, p.valuate(ctx, "blue"));
		// Text through setParameterValue throws when unauthorized instead of returning a status,
		// and "blue" stays.
		assertThrows(PLMParameterException.class, () -> {
			p.setParameterValue(ctx, "yellow");
			return null;
		});
		assertEquals("blue", p.getParameterValue(ctx));
		IPlmParameter multi = create(ParameterTypes.Real, PLMParm_ValuationType.MULTI);
		multi.setAuthorizedValues(ctx, list(ParameterTypes.Real, 1.0, 2.0));
		// One unauthorized element refuses the whole multi value, so nothing is set.
		assertEquals(UNAUTHORIZED, multi.setMultiValues(ctx, list(ParameterTypes.Real, 1.0, 3.0)));
		assertFalse(multi.isValueSet(ctx));
	}

	@Test
	public void linkErrors() throws Exception {
		IPlmParameter p = create(ParameterTypes.Real, PLMParm_ValuationType.SIMPLE);
		// Once p is deleted, every call naming its id throws PLMParameterException, as does a null
		// dimension.
		p.delete(ctx);
		assertThrows(PLMParameterException.class, () -> {
			utilities.connectParameters(ctx, "node.3", new IPlmParameter[] { p });
			return null;
		});
		assertThrows(PLMParameterException.class, () -> utilities.aggregateNewPLMParam(ctx, "Q", "", KweDictionary.findType(ParameterTypes.Real),
				PLMParm_ValuationType.SIMPLE, List.of(p.getId(ctx))));
		assertThrows(PLMParameterException.class, () -> utilities.reviseParameters(ctx, "node.3", List.of(p.getId(ctx))));
		assertThrows(PLMParameterException.class, () -> utilities.aggregateNewPLMParam(ctx, "Q", "", null, PLMParm_ValuationType.SIMPLE));
		// connectParameters threw at its only parameter, so node.3 got no link.
		assertEquals(0, utilities.getConnectedParameters(ctx, "node.3", null).length);
	}
}
