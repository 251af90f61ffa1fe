/*
 * Prints every dimension with its label, related units, MKS unit and preferred unit. It then
 * converts the width to MKS and creates a Width length parameter and an integer Holes parameter.
 * It sets a range on each before valuating it, so each value is checked against that range. Width
 * goes through the display-unit methods and Holes through the plain ones. Both are connected to
 * "Plate.1", then read back by the connection list, by id and as selectable maps.
 */
import com.lanvebex.knowledge_itfs.IKweMagnitude;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.KweDictionary;
import com.lanvebex.parameter_interfaces.IPlmParameter;
import com.lanvebex.parameter_interfaces.IPlmParameter.PLMParm_ValuationType;
import com.lanvebex.parameter_interfaces.IPlmParameterDisplay;
import com.lanvebex.parameter_interfaces.IPlmParameterUtilities;
import com.lanvebex.parameter_interfaces.PLMParm_RangeStatus;
import com.lanvebex.parameter_interfaces.ParameterInterfacesServices;
import com.lanvebex.parameter_interfaces.ParameterItfUtil;
import com.lanvebex.parameter_interfaces.ParameterTypes;

import java.util.List;

import matrix.db.Context;
import matrix.util.StringList;

/**
 * Example of the library: prints every dimension with its label and units; then a plate's width
 * (a length, in mm) and number of holes, given as arguments, are set, connected to the plate and
 * read back.
 */
public class ParameterExample {

	public static void main(String[] args) throws Exception {
		// When arguments are missing, the width defaults to 1500 and the hole count to 4; an
		// argument that doesn't parse throws NumberFormatException before anything is printed.
		double widthInMm = args.length > 0 ? Double.parseDouble(args[0]) : 1500;
		int holes = args.length > 1 ? Integer.parseInt(args[1]) : 4;
		Context ctx = new Context();

		for (String dimension : ParameterInterfacesServices.getAllDimensions(ctx)) {
			IKweType type = KweDictionary.findType(dimension);
			System.out.println(dimension + " \"" + ParameterInterfacesServices.getDimensionNLS(ctx, dimension) + "\" units: "
					+ ParameterInterfacesServices.getRelatedUnits(ctx, type) + ", MKS unit " + ParameterInterfacesServices.getMKSUnit(ctx, type)
					+ ", preferred unit " + ParameterInterfacesServices.getPreferredUnit(ctx, type));
		}
		// The cast requires the LengthParameter type to be a magnitude; its preferred unit is used
		// for the MKS conversion below.
		IKweMagnitude length = (IKweMagnitude) KweDictionary.findType("LengthParameter");

		IPlmParameterUtilities utilities = ParameterInterfacesServices.getPlmParameterUtilities();
		// The printout labels the input mm and the result m, so it expects the preferred length
		// unit to be the millimetre; with it, 1500 prints as 1.5.
		System.out.println(widthInMm + " mm in MKS: " + utilities.convertToMKS(ctx, length.getPreferredUnit(), widthInMm) + " m");
		IPlmParameter width = utilities.aggregateNewPLMParam(ctx, "Width", "width of the plate", length, PLMParm_ValuationType.SIMPLE);
		IPlmParameter count = utilities.aggregateNewPLMParam(ctx, "Holes", "number of holes", KweDictionary.findType(ParameterTypes.Integer),
				PLMParm_ValuationType.SIMPLE, List.of(width.getId(ctx)));
		// The display variant takes its bounds in the display unit, so 100 and 2000 are read as
		// millimetres under the same expectation as above.
		System.out.println("Width range 100 mm to 2000 mm: "
				+ ((IPlmParameterDisplay) width).setRangeForDisplay(ctx, 100, PLMParm_RangeStatus.INCLUSIVE, 2000, PLMParm_RangeStatus.INCLUSIVE));
		// 2500 lies above the inclusive 2000 maximum set on the line before, so this prints the
		// status of a refused value; the default width of 1500 on the next line falls inside.
		System.out.println("Width = 2500 mm: " + ((IPlmParameterDisplay) width).valuateForDisplay(ctx, 2500.0));
		System.out.println("Width = " + widthInMm + " mm: " + ((IPlmParameterDisplay) width).valuateForDisplay(ctx, widthInMm));
		// Holes is an integer, so its range and value go through the plain methods with no unit
		// conversion.
		System.out.println("Holes range 1 to 10: " + count.setRange(ctx, 1, PLMParm_RangeStatus.INCLUSIVE, 10, PLMParm_RangeStatus.INCLUSIVE));
		System.out.println("Holes = " + holes + ": " + count.valuate(ctx, holes));

		// Both parameters must be connected before the listing below can return them.
		utilities.connectParameters(ctx, "Plate.1", new IPlmParameter[] { width, count });
		for (IPlmParameter connected : ParameterItfUtil.getConnectServices().getConnectedParameters(ctx, "Plate.1", new StringList())) {
			// Each connected parameter is fetched again by its id, and the printout covers title,
			// dimension, value string, valuation type and aggregator.
			IPlmParameter parameter = ParameterInterfacesServices.getParameterById(ctx, connected.getId(ctx));
			System.out.println(parameter.getId(ctx) + " " + parameter.getTitle(ctx) + " (" + parameter.getParameterDimension(ctx) + ") = "
					+ parameter.getParameterValue(ctx) + " " + parameter.getValuationType(ctx) + ", under " + parameter.getAggregatorId(ctx));
		}
		// Only the name and the value attribute are selected for the two map queries that follow.
		StringList selects = new StringList();
		selects.add("name");
		selects.add("attribute[Value]");
		System.out.println(utilities.getConnectedParametersMaps(ctx, List.of("Plate.1"), selects, true));
		System.out.println("Holes uses " + utilities.getConnectedParameters(ctx, count.getId(ctx), selects, false).get(0).getTitle(ctx));
	}
}
