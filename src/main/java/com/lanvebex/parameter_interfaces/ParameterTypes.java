/*
 * Type names of the four basic parameter kinds; getDimensionNLS strips their "Parameter" suffix to
 * pick attribute-type labels.
 */
package com.lanvebex.parameter_interfaces;

public final class ParameterTypes {

	public static final String Boolean = "BooleanParameter";
    public static final String String  = "StringParameter";
    public static final String Integer = "IntegerParameter";
    public static final String Real    = "RealParameter";
    
    private ParameterTypes(){}
}
