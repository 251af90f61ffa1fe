// Stand-in for the knowledge package (com.lanvebex.knowledge_itfs): a small working replacement.
// Its dictionary of types, and the factory of values and lists.
package com.lanvebex.knowledge_itfs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class KweDictionary {

	private static final Map<String, IKweType> types = new LinkedHashMap<String, IKweType>();

	static {
		for (String name : new String[] { "BooleanParameter", "StringParameter", "IntegerParameter", "RealParameter" })
			add(new Type(name));
		// units: name, factor to MKS; the first one is the MKS unit, the preferred one is named
		add(new Magnitude("LengthParameter", "mm", "m", 1, "mm", 0.001, "cm", 0.01, "km", 1000, "in", 0.0254));
		add(new Magnitude("MassParameter", "kg", "kg", 1, "g", 0.001, "t", 1000));
		add(new Magnitude("TimeParameter", "s", "s", 1, "ms", 0.001, "min", 60, "h", 3600));
		add(new Magnitude("AngleParameter", "deg", "rad", 1, "deg", Math.PI / 180));
	}

	private KweDictionary() {
	}

	private static void add(IKweType type) {
		types.put(type.getName(), type);
	}

	/** The type of that name, or null. */
	public static IKweType findType(String name) {
		return types.get(name);
	}

	public static List<IKweType> getTypes() {
		return new ArrayList<IKweType>(types.values());
	}

	public static IKweValue createValue(final IKweType type, final Object value) {
		return new IKweValue() {
			public IKweType getType() {
				return type;
			}

			public Object getValue() {
				return value;
			}

			public String toString() {
				return String.valueOf(value);
			}
		};
	}

	public static IKweList createList(IKweValue... values) {
		final List<IKweValue> list = new ArrayList<IKweValue>(Arrays.asList(values));
		return new IKweList() {
			public int size() {
				return list.size();
			}

			public IKweValue get(int index) {
				return list.get(index);
			}

			public String toString() {
				return list.toString();
			}
		};
	}

	private static class Type implements IKweType {
		private final String name;

		Type(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String toString() {
			return name;
		}
	}

	private static class Magnitude extends Type implements IKweMagnitude {
		private final IKweUnit[] units;
		private IKweUnit preferred;

		Magnitude(String name, String preferredName, Object... unitsAndFactors) {
			super(name);
			units = new IKweUnit[unitsAndFactors.length / 2];
			for (int i = 0; i < units.length; i++) {
				units[i] = new Unit((String) unitsAndFactors[2 * i], ((Number) unitsAndFactors[2 * i + 1]).doubleValue());
				if (units[i].getName().equals(preferredName))
					preferred = units[i];
			}
		}

		public IKweUnit[] getUnits() {
			return units.clone();
		}

		public IKweUnit getMKSUnit() {
			return units[0];
		}

		public IKweUnit getPreferredUnit() {
			return preferred;
		}
	}

	private static class Unit implements IKweUnit {
		private final String name;
		private final double factor;

		Unit(String name, double factor) {
			this.name = name;
			this.factor = factor;
		}

		public String getName() {
			return name;
		}

		public double getFactor() {
			return factor;
		}

		public String toString() {
			return name;
		}
	}
}
