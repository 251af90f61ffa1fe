/*
 * Declares one lookup that returns the parameters connected to a relationship id, using
 * caller-chosen relationship selects.
 */
package com.lanvebex.parameter_interfaces;

import matrix.db.Context;
import matrix.util.StringList;

public interface IParameterConnectServices {

	public IPlmParameter[] getConnectedParameters(Context ctx , String strRelId , StringList relSelects) throws Exception ;
	
}
