/*
 * Exercises the optional interfaces that a created parameter also implements, reached by casting
 * it: display-unit conversion, tolerance and precision, entity objectives, formatted strings and
 * subjectivity. Parameters come from the helpers of ParameterModelerTest, so they go into the same
 * process-wide store as that suite's. Each test checks the returned statuses, and also checks that
 * a refused call leaves the earlier state in place.
 */
package com.lanvebex.parameter_interfaces;

import static com.lanvebex.parameter_interfaces.PLMParm_RangeStatus.EXCLUSIVE;
import static com.lanvebex.parameter_interfaces.PLMParm_RangeStatus.INCLUSIVE;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.BAD_STRING_FORMAT;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.INVALID_RANGE;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.OUT_OF_RANGE;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.UNAUTHORIZED;
import static com.lanvebex.parameter_interfaces.PLMParm_ValuationStatus.VALUATION_OK;
import static com.lanvebex.parameter_interfaces.ParameterModelerTest.assertThrows;
import static com.lanvebex.parameter_interfaces.ParameterModelerTest.create;
import static com.lanvebex.parameter_interfaces.ParameterModelerTest.ctx;
import static com.lanvebex.parameter_interfaces.ParameterModelerTest.list;
import static com.lanvebex.parameter_interfaces.ParameterModelerTest.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweDictionary;
import com.lanvebex.parameter_interfaces.IPlmParameter.PLMParm_ValuationType;
import com.lanvebex.parameter_interfaces.PLMParm_TolerancePrecisionStatus.PercentageStatus;
import com.lanvebex.parameter_interfaces.PLMParm_TolerancePrecisionStatus.TolerancePrecisionStatus;

import org.junit.Test;

public class ParameterContractsTest {

	/**
	 * Gives a LengthParameter stored in metres and displayed in mm by default, so display values
	 * are 1000 times the stored ones.
	 */
	private static IPlmParameter length() throws Exception {
		return create("LengthParameter", PLMParm_ValuationType.SIMPLE);
	}

	@Test
	public void displayConvertsToAndFromTheDisplayUnit() throws Exception {
		IPlmParameterDisplay p = (IPlmParameterDisplay) length();
		// A 100 to 2000 mm range given for display is stored as 0.1 to 2.0 m. The exclusive max
		// makes 2000 out of range, while 1500 is stored as 1.5.
		assertEquals(VALUATION_OK, p.setRangeForDisplay(ctx, 100, INCLUSIVE, 2000, EXCLUSIVE));
		assertEquals(2.0, ((IPlmParameter) p).getMaxValue(ctx), 1e-12);
		assertEquals(OUT_OF_RANGE, p.valuateForDisplay(ctx, 2000));
		assertEquals(VALUATION_OK, p.valuateForDisplay(ctx, 1500));
		assertEquals(1.5, (Double) ((IPlmParameter) p).getValue(ctx).getValue(), 1e-12);
		// After switching to cm only the reads are rescaled: 1.5 m reads as 150 cm and the 0.1 m
		// minimum as 10 cm.
		p.setDisplayUnit(ctx, unit("LengthParameter", "cm"));
		assertEquals(150.0, (Double) p.getValueForDisplay(ctx).getValue(), 1e-9);
		assertEquals(10.0, p.getMinValueForDisplay(ctx), 1e-9);
		// Authorized values given in cm are stored in metres, so 10 cm becomes 0.1. 11 cm is in
		// range but not in the list, hence UNAUTHORIZED.
		assertEquals(VALUATION_OK, p.setAuthorizedValuesForDisplay(ctx, list("LengthParameter", 150.0, 10.0)));
		assertEquals(0.1, (Double) ((IPlmParameter) p).getAuthorizedValues(ctx).get(1).getValue(), 1e-12);
		assertEquals(UNAUTHORIZED, p.valuateForDisplay(ctx, 11.0));
	}

	@Test
	public void setValuesForDisplayStoresAllOrNothing() throws Exception {
		IPlmParameterDisplay p = (IPlmParameterDisplay) length();
		IPlmParameter plain = (IPlmParameter) p;
		// A min of 5 above a max of 1 is INVALID_RANGE, and no value is checked.
		assertEquals(INVALID_RANGE, p.setValuesForDisplay(ctx, null, 5, INCLUSIVE, 1, INCLUSIVE, null));
		// 9 lies outside 1 to 5; below, 3 is in range but not among 2 and 4.
		assertEquals(OUT_OF_RANGE, p.setValuesForDisplay(ctx, KweDictionary.createValue(plain.getDimension(ctx), 9.0), 1, INCLUSIVE, 5, INCLUSIVE, null));
		assertEquals(UNAUTHORIZED, p.setValuesForDisplay(ctx, KweDictionary.createValue(plain.getDimension(ctx), 3.0), 1, INCLUSIVE, 5, INCLUSIVE,
				list("LengthParameter", 2.0, 4.0)));
		// None of the three refused calls left a value or a bound behind.
		assertFalse(plain.isValueSet(ctx));
		assertEquals(PLMParm_RangeStatus.UNDEFINED, plain.getMinStatus(ctx));
		// 4 mm is stored as 0.004 m. getValuesForDisplay gives the max as a plain Double and the
		// value as an IKweValue, both in display units.
		assertEquals(VALUATION_OK, p.setValuesForDisplay(ctx, KweDictionary.createValue(plain.getDimension(ctx), 4.0), 1, INCLUSIVE, 5, INCLUSIVE,
				list("LengthParameter", 2.0, 4.0)));
		assertEquals(0.004, (Double) plain.getValue(ctx).getValue(), 1e-12);
		assertEquals(5.0, p.getValuesForDisplay(ctx).get("MaxValue"));
		assertEquals(4.0, ((IKweValue) p.getValuesForDisplay(ctx).get("Value")).getValue());
	}

	@Test
	public void toleranceAndPrecision() throws Exception {
		IPlmParameterTolerancePrecision p = (IPlmParameterTolerancePrecision) length();
		assertFalse(p.isToleranceSet(ctx));
		// 2 mm with false, meaning not a percentage, sets both bounds to 0.002 m; the max still
		// reads 2 in display units.
		assertEquals(VALUATION_OK, p.setToleranceForDisplay(ctx, 2, false));
		assertEquals(0.002, p.getToleranceMin(ctx), 1e-12);
		assertEquals(0.002, p.getToleranceMax(ctx), 1e-12);
		assertEquals(2, p.getToleranceMaxForDisplay(ctx), 1e-9);
		// Setting only the max leaves the min at 0.002, and a negative min is refused.
		assertEquals(VALUATION_OK, p.setToleranceMax(ctx, 0.005, false));
		assertEquals(0.002, p.getToleranceMin(ctx), 1e-12);
		assertEquals(INVALID_RANGE, p.setToleranceMin(ctx, -1, false));
		PLMParm_TolerancePrecisionStatus status = p.getToleranceStatus(ctx);
		assertEquals(TolerancePrecisionStatus.ISSET, status._isSetStatus);
		assertEquals(PercentageStatus.ABSOLUTE, status._percentageStatus);
		p.unsetTolerance(ctx);
		assertEquals(TolerancePrecisionStatus.UNDEFINED, p.getToleranceStatus(ctx)._isSetStatus);

		// A percentage precision isn't scaled by the display unit, so 5 reads back as 5. A refused
		// negative precision keeps the earlier one set.
		assertEquals(VALUATION_OK, p.setPrecisionForDisplay(ctx, 5, true));
		assertTrue(p.isPrecisionAPercentage(ctx));
		assertEquals(5, p.getPrecisionMinForDisplay(ctx), 0);
		assertEquals(INVALID_RANGE, p.setPrecision(ctx, -0.1, false));
		assertTrue(p.isPrecisionSet(ctx));
		// A String parameter has no tolerance, so the call throws instead of returning a status.
		assertThrows(PLMParamUnsupportedException.class,
				() -> ((IPlmParameterTolerancePrecision) create(ParameterTypes.String, PLMParm_ValuationType.SIMPLE)).setTolerance(ctx, 1, false));
	}

	@Test
	public void entityObjectiveNeedsItsExtension() throws Exception {
		IPlmParameterEntity p = (IPlmParameterEntity) length();
		p.setParameterPriority(ctx, "High");
		assertEquals("High", p.getParameterPriority(ctx));
		// Without the objective extension, setConfidenceLevel throws.
		assertThrows(PLMParameterException.class, () -> {
			p.setConfidenceLevel(ctx, 90, null);
			return null;
		});
		p.setObjectiveExtension(ctx);
		assertTrue(p.isObjective(ctx));
		p.setObjectiveType(ctx, "Minimize");
		// The probability unit is whatever unit is passed, here an angle unit, and it is read back
		// by name.
		p.setObjectiveProbability(ctx, 0.8, unit("AngleParameter", "deg"));
		assertEquals(0.8, p.getObjectiveProbability(ctx).getValue());
		assertEquals("deg", p.getObjectiveProbabilityUnit(ctx).getName());
		// Removing the extension drops its probability and makes the objective setters throw
		// again.
		p.unsetObjectiveExtension(ctx);
		assertNull(p.getObjectiveProbability(ctx));
		assertThrows(PLMParameterException.class, () -> {
			p.setObjectiveType(ctx, "Maximize");
			return null;
		});
	}

	@Test
	public void formattedString() throws Exception {
		IPlmParameter p = create(ParameterTypes.String, PLMParm_ValuationType.SIMPLE);
		IFormattedStringParameter f = (IFormattedStringParameter) p;
		// Until setFormattedValues succeeds, the parameter isn't formatted: getMin throws and any
		// text is accepted.
		assertFalse(f.isFormattedString(ctx));
		assertThrows(PLMParamUnsupportedException.class, () -> f.getMin(ctx));
		assertEquals(VALUATION_OK, p.valuate(ctx, "anything"));
		// Z00 is above A00 as text, so this min and max are INVALID_RANGE.
		assertEquals(INVALID_RANGE, f.setFormattedValues(ctx, "[A-Z]\\d\\d", "Z00", "A00", null));
		assertEquals(VALUATION_OK, f.setFormattedValues(ctx, "[A-Z]\\d\\d", "B00", "Y99", null));
		assertEquals("[A-Z]\\d\\d", f.getFormatPattern(ctx).pattern());
		// "b12" fails the pattern and would also sort above Y99, yet the status is
		// BAD_STRING_FORMAT, so the format is checked before the range. "A12" matches but lies
		// below B00.
		assertEquals(BAD_STRING_FORMAT, p.valuate(ctx, "b12"));
		assertEquals(OUT_OF_RANGE, p.valuate(ctx, "A12"));
		assertEquals(VALUATION_OK, p.valuate(ctx, "C12"));
		// A max below the current min B00 is refused, and Y99 is kept.
		assertEquals(INVALID_RANGE, f.setMax(ctx, "A00"));
		assertEquals("Y99", f.getMax(ctx));
		// A LengthParameter refuses formatting with PLMParamUnsupportedException.
		assertThrows(PLMParamUnsupportedException.class,
				() -> ((IFormattedStringParameter) length()).setFormattedValues(ctx, ".*", "", "", null));
	}

	@Test
	public void subjectivity() throws Exception {
		ISubjectivityParameter a = (ISubjectivityParameter) length(), b = (ISubjectivityParameter) length();
		// "Bigger" is refused and a stays non-subjective; with no reference on either side,
		// compareTo throws.
		assertEquals(INVALID_RANGE, a.setSubjectivityReference(ctx, "Bigger"));
		assertFalse(a.isSubjective(ctx));
		assertThrows(PLMParamUnsupportedException.class, () -> a.compareTo(ctx, b));
		assertEquals(VALUATION_OK, a.setSubjectivityReference(ctx, "Greater than"));
		assertEquals(VALUATION_OK, b.setSubjectivityReference(ctx, "Lower than"));
		// "Greater than" ranks above "Lower than": 1 one way, -1 the other, and 0 against itself.
		assertEquals(1, a.compareTo(ctx, b));
		assertEquals(-1, b.compareTo(ctx, a));
		assertEquals(0, a.compareTo(ctx, a));
		assertEquals(VALUATION_OK, a.setSubjectivityReference(ctx, ""));
		assertFalse(a.isSubjective(ctx));
	}
}
