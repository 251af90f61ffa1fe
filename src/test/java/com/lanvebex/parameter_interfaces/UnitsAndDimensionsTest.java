/*
 * Checks how ParameterInterfacesServices reports units and dimensions of dictionary types. A
 * magnitude type such as LengthParameter has a list of units, an MKS unit and a preferred unit,
 * while plain Real, Integer and String types have none. Dimension names come as a list, optionally
 * led by a blank entry, and each has a label. The epsilon is a fixed value.
 */
package com.lanvebex.parameter_interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvebex.knowledge_itfs.IKweMagnitude;
import com.lanvebex.knowledge_itfs.IKweUnit;
import com.lanvebex.knowledge_itfs.KweDictionary;

import java.util.Arrays;
import java.util.List;

import matrix.db.Context;

import org.junit.Test;

public class UnitsAndDimensionsTest {

	/**
	 * JUnit 4 builds a new test-class instance for each test method, so every test gets its own
	 * Context made with the no-argument constructor.
	 */
	private final Context ctx = new Context();

	@Test
	public void unitsOfAMagnitudeType() {
		IKweMagnitude length = (IKweMagnitude) KweDictionary.findType("LengthParameter");
		List<IKweUnit> related = ParameterInterfacesServices.getRelatedUnits(ctx, length);
		// The related units must match the getUnits array exactly, with the same elements in the
		// same order.
		assertEquals(Arrays.asList(ParameterInterfacesServices.getUnits(ctx, length)), related);
		assertTrue(related.toString().contains("mm"));
		IKweUnit mks = ParameterInterfacesServices.getMKSUnit(ctx, length);
		assertEquals("m", mks.getName());
		// The MKS unit is the one whose factor is exactly 1, so the delta is 0.
		assertEquals(1.0, mks.getFactor(), 0);
		assertEquals("mm", ParameterInterfacesServices.getPreferredUnit(ctx, length).getName());
		// 0.001 is not exact in binary floating point, so the factor of the preferred unit "mm" is
		// compared with a small tolerance.
		assertEquals(0.001, ParameterInterfacesServices.getPreferredUnit(ctx, length).getFactor(), 1e-12);
	}

	@Test
	public void plainTypesHaveNoUnits() {
		// Plain types give an empty list from getRelatedUnits, but null from getMKSUnit and
		// getPreferredUnit.
		assertTrue(ParameterInterfacesServices.getRelatedUnits(ctx, KweDictionary.findType(ParameterTypes.Real)).isEmpty());
		assertNull(ParameterInterfacesServices.getMKSUnit(ctx, KweDictionary.findType(ParameterTypes.Integer)));
		assertNull(ParameterInterfacesServices.getPreferredUnit(ctx, KweDictionary.findType(ParameterTypes.String)));
	}

	@Test
	public void allDimensionsWithAndWithoutBlank() throws Exception {
		List<String> names = ParameterInterfacesServices.getAllDimensions(ctx);
		// containsAll checks only that these names are present, not their order or any extra
		// names.
		assertTrue(names.containsAll(Arrays.asList(ParameterTypes.Boolean, ParameterTypes.String, ParameterTypes.Integer, ParameterTypes.Real, "LengthParameter")));
		List<String> blank = ParameterInterfacesServices.getAllDimensions(ctx, true);
		// With true, the list starts with an empty string.
		assertEquals("", blank.get(0));
		// After that blank entry, the list must equal the plain one element for element.
		assertEquals(names, blank.subList(1, blank.size()));
	}

	@Test
	public void dimensionLabels() throws Exception {
		assertEquals("Real", ParameterInterfacesServices.getDimensionNLS(ctx, ParameterTypes.Real));
		assertEquals("Boolean", ParameterInterfacesServices.getDimensionNLS(ctx, ParameterTypes.Boolean));
		for (String name : ParameterInterfacesServices.getAllDimensions(ctx))
			assertTrue(name, ParameterInterfacesServices.getDimensionNLS(ctx, name).length() > 0);
		assertEquals("Length", ParameterInterfacesServices.getDimensionNLS(ctx, "LengthParameter"));
		// A name with no label gives the empty string rather than an exception.
		assertEquals("", ParameterInterfacesServices.getDimensionNLS(ctx, "VolumeParameter"));
	}

	@Test
	public void epsilonIsFixed() {
		// The second argument is null here, and the result must be exactly 1e-9.
		assertEquals(1.0E-09, ParameterInterfacesServices.getEpsilon(ctx, null), 0);
	}
}
