package com.lanvebex.parameter_interfaces;

import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweUnit;

import java.util.List;
import java.util.Map;

import matrix.db.Context;
import matrix.util.StringList;

/**
 * Creation, lookup, conversion and revision helpers for parameters. Its constants are shared names
 * for relationships and map keys.
 */
public interface IPlmParameterUtilities
{
	/**
	 * Relationship name used to attach a parameter to the object that uses it.
	 */
	public String RELATIONSHIP_PARAMETER_USAGE = "ParameterUsage";
	/**
	 * Relationship name used to attach a parameter to its aggregator.
	 */
	public String RELATIONSHIP_PARAMETER_AGGREGATION = "ParameterAggregation";

	/**
	 * Map key holding the PID of the aggregated parameter.
	 */
	public String _strAggrParam = "Aggregated Parameter PID";

	/**
	 * Map key holding relationship data.
	 */
	public String _strRel = "Relationship";

	/**
	 * Map key holding the PID of the revised parameter.
	 */
	public String _strRevisedParam = "Revised Parameter PID";

	/**
	 * Map key holding the OID of the revised parameter, next to the PID key above.
	 */
	public String _strRevisedParamOID = "Revised Parameter OID";

	/**
	 * Creates a parameter and aggregates it. The valuation type fixes whether single or multiple
	 * values are allowed later.
	 */
	public IPlmParameter aggregateNewPLMParam(Context context, String strParmName, String strParmDescription,
			IKweType kTypeDef, IPlmParameter.PLMParm_ValuationType valueType) throws PLMParameterException, Exception;

	/**
	 * As above, also linking the input parameters given by their PIDs.
	 */
	public IPlmParameter aggregateNewPLMParam(Context context, String strParmName, String strParmDescription,
			IKweType kTypeDef, IPlmParameter.PLMParm_ValuationType valueType, List<String> listInputParaPID)
	throws PLMParameterException, Exception;

	/**
	 * Copies an existing aggregated parameter, giving the copy a new description.
	 */
	public IPlmParameter aggregateCopy(Context context, String aggrPara_PID, IPlmParameter aggrParameterObj, String strParmDescription )
	throws PLMParameterException, Exception;

	/**
	 * Same creation path for an object type other than a parameter.
	 */
	public IPlmParameter createNewNonParamObject(Context context, String strObjType, String strObjName,
			IKweType kTypeDef, IPlmParameter.PLMParm_ValuationType valueType, String strObjDescription)
	throws PLMParameterException, Exception;
	
	/**
	 * Connects every given parameter to the node with the given id.
	 */
	public void connectParameters(Context ctx , String strRelId , IPlmParameter[] inputParameters)
	throws PLMParameterException, Exception;

	/**
	 * Returns the parameters of one node; busSelects limits the attributes read.
	 */
	public IPlmParameter[] getConnectedParameters (Context ctx , String strRelId , StringList busSelects )
	throws PLMParameterException, Exception;

	/**
 	* The get getConnectedParameters utility allows to collect connected parameters and the relationship between them and their parent object
 	* @param  ctx : the current context.
 	* @param strRelId id of the node to which are connected the parameters to collect
 	* @param busSelects define the StringList the list of business type selections: attributes, types
 	* @param bGetRels define the flag which indicate if the connected relationship sould be collected or not
 	*          
 	* @return collection of business objects maps, one for archived parameters and one for related objects .
 	* These maps of resultset thansformed of transcients List of maps containing the list of selected 
 	* @throws PLMParameterException 
 	* business objects plus relationship info 
 	* 
  	*/	

	public List<IPlmParameter> getConnectedParameters(Context ctx , String strRelId , StringList busSelects, boolean bGetRels)
	throws PLMParameterException, Exception;
	
	/**
 	* ParameterAffectationProcessor get list of List of maps (business object maps and relationship maps: one pair by parameter), 
 	* containing all parameters and their related objects related to the list of objects  given in input
 	* @param  ctx : the current context.
 	* @param strRelId id of the node to which are connected the parameters
 	* @param busSelects define the StringList the list of business type selections: attributes, types .......
 	* @param bGetRels define  flag to indicate that relationship maps should be collected or not
 	*          
 	* @return a list of pair of lists business objects maps and relationships maps corresponding to "archived" parameters with their related objects .
 	* @throws PLMParameterException 
 	* 
  	*/	
	
	public List<List<Map<String,String>>> getConnectedParametersMaps(Context ctx , List<String> strRelIds , StringList busSelects,boolean bGetRels)
	throws PLMParameterException, Exception;
	/**
	 * Reads every attribute instead of a select list, so it costs more than
	 * getConnectedParametersMaps.
	 */
	public List<Map<String,Object>> getParametersWithAllAttributes(Context ctx , List<String> strRelIds)
	throws PLMParameterException, Exception;
	/**
	 * Same shape as getConnectedParametersMaps, with object values instead of strings.
	 */
	public List<List<Map<String,Object>>> getConnectedParametersMapsAllAttributes(Context ctx , List<String> strRelIds , StringList busSelects,boolean bGetRels)
	throws PLMParameterException, Exception;

	/**
 	* ParameterAffectationProcessor get list of List (parameters and their related objects related to the each input object ID), 
 	* containing all parameters and their related objects related to the list of objects Id given in input

 	* @param  ctx : the current context.
 	* @param strRelId id of the node to which are connected the parameters
 	* @param busSelects define the StringList the list of business type selections: attributes, types .......
 	* @param bGetRels define  flag to indicate that relationship maps should be collected or not
 	*          
 	* @return a list of pair of lists business objects maps and relationships maps corresponding to "archived" parameters with their related objects .
 	* @throws PLMParameterException 
 	* 
  	*/	
	public List<List<IPlmParameter>> getConnectedParameters(Context ctx , List<String> strRelIds , StringList busSelects , boolean  bGetRels)
	throws PLMParameterException, Exception;

	/**
	 * Converts a value from MKS to the given unit.
	 */
	public double convertToUnit (Context ctx , IKweUnit aUnit , double value) throws PLMParameterException, Exception;
	/**
	 * Converts a value from the given unit to MKS, the reverse of convertToUnit. Example: 1500 in
	 * millimetres gives 1.5 metres.
	 */
	public double convertToMKS (Context ctx , IKweUnit aUnit , double value) throws PLMParameterException, Exception;
	

	/**
	 * Each returned map is expected to use the revised-parameter keys declared above.
	 */
	public List<Map<String,Object>> reviseParameters(Context context, String strParmId, List<String> selectedParameters)
	throws PLMParameterException, Exception;
}
