import com.matrixone.apps.framework.ui.ProgramCallable;

import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.util.MatrixException;

/**
 * Entry program that switches two global MQL environment variables used as trigger toggles. Both
 * variables hold only "true" or are removed; no other value is ever written.
 */
public class emxParameterRPE_mxJPO {

	private Context _context; 

	/**
	 * Name of the variable read by isRevisionParamRPESet and written by setRevisionParamRPE and by
	 * the second argument of mxMain.
	 */
	private final String _RevisionRPE = "PLMParameter_ModifyFromTriggersDisabled";

	/**
	 * Name of the variable read by isParamRPESet and written by setParamRPE and by the first
	 * argument of mxMain.
	 */
	private final String _DeleteRPE = "PLMParameter_DeleteActionTriggerAvailable";

	/**
	 * default constructor
	 * 
	 * @param context
	 * 
	 * @throws MatrixException
	 *             if the operation fails
	 */ 
	public emxParameterRPE_mxJPO(Context context) throws MatrixException {
		_context = context;
	}

	/**
	 * constructor with arguments
	 * 
	 * @param context
	 * @param args
	 * 
	 * @throws MatrixException
	 *             if the operation fails
	 */
	public emxParameterRPE_mxJPO(Context context, String[] args) throws MatrixException {
		_context = context;
	}

	/**
	 * set the RPE (registry program environment setting) used as toggle to enable triggers
	 * on connection to PLMParameter  type
	 * 
	 * @param context
	 * @param String[] args :
	 *            - first argument : "true" sets the registry, any other value unsets it;
	 *              if missing or empty, the registry is set
	 *            - second argument (optional) : "true" sets the RPE protecting the revision action,
	 *              any other non empty value unsets it
	 * 
	 * @return 0 on success, -1 on failure
	 * @throws Exception
	 */
	public int mxMain(Context context, String[] args)	throws Exception  {

		String strType    = "";
		String strProtect = "";
		// A null args array fails here with a NullPointerException, before the try block, so it
		// propagates instead of returning -1.
		int nOpt = args.length;
		if ( nOpt > 0 ) {
			strType = args[0];
			if ( nOpt > 1 )
				strProtect = args[1];
		}
		
		// The field is only filled when no constructor stored a context; the calls below use the
		// context argument directly, not this field.
		if (null == _context)
			_context = context;

		try {
			// no value given : the registry is set
			String strParam = "";
			// Only an empty or missing first argument defaults to "true". Any other text such as
			// "yes" is parsed later as false and so unsets the variable.
			if ( strType.isEmpty() ) {
				strParam = String.valueOf(true);
			} else {
				strParam = strType;	
			}
			// The first argument always leads to a set or an unset; no value leaves the variable
			// as it was.
			setParamRPE(context , new String[]{strParam} );
			// toggle the revision protection as well
			if ( !strProtect.isEmpty() ) {
				// Parsing here means "TRUE" sets and any other non-empty text, such as "1", unsets
				// the revision variable.
				String strProtected = String.valueOf( Boolean.parseBoolean(strProtect) );				
				_setParamRPE(context , _RevisionRPE , new String[]{strProtected} );
			}
			// The revision variable is touched only after the first call succeeded; if that call
			// throws, the revision step is skipped and -1 is returned.
			return 0;
		} catch (Exception e) {
			// Every failure is reduced to the -1 return; the caller sees no exception.
			e.printStackTrace();
		} 

		return -1;
	}

	/*
	 * Check the RPE (registry program environment setting) used as toggle to enable triggers
	 * on connection to PLMParameter  type
	 * 
	 * @param Context context this context 
	 * @param String var
	 * @throws Exception
	 */ 
	private boolean _isParamRPESet(Context context,String var) throws Exception  {

		boolean result = false;

		// The name must be non-empty; a null name throws NullPointerException rather than the
		// message below.
		if ( !var.isEmpty() ) {
			MQLCommand mqlCommand = new MQLCommand();
			mqlCommand.executeCommand(context, "get env $1" ,
					new String[]{var} );
			
			// The result is trimmed so trailing whitespace or newlines from MQL do not affect the
			// test.
			String strResult = mqlCommand.getResult().trim(); 

			// An unset variable gives an empty result, which is read as false. Any text other than
			// "true" in any case also reads as false.
			if ( strResult.length()	!= 0 )
				result = Boolean.valueOf(strResult); 

			return result;
		} else {
			throw new Exception("emxParameterRPE_mxJPO.getParamRPE a variable name is needed");
		}

	}

	/*
	 * Check the RPE (registry program environment setting) used as toggle to enable triggers
	 * on connection to PLMParameter  type
	 * 
	 * @param Context context this context 
	 * @param String[] args
	 * @throws Exception
	 */

	@ProgramCallable
	public boolean isParamRPESet(Context context , String[] args) throws Exception  {
		
        // Despite the method name, this checks the delete-action variable.
        return _isParamRPESet(context,_DeleteRPE);
        
	}
 
	/*
	 * Check if  the RPE protecting  Revision action is active
	 * @param Context context this context 
	 * @param String[] args
	 * @throws Exception
	 */

	@ProgramCallable
	public boolean isRevisionParamRPESet(Context context , String[] args) throws Exception  {

		return _isParamRPESet(context,_RevisionRPE);

	}				

	/*
	 * private setter for the RPE (registry program environment setting) used as toggle to enable triggers
	 * on connection to PLMParameter  type
	 * 
	 * @param Context context this context 
	 * @param String var
	 * @param String[] args
	 * @throws Exception
	 */
	private void _setParamRPE(Context context , String var , String[] args) throws Exception  {

		if ( !var.isEmpty() ) {
			// This initial value is always true and is overwritten below before it is used.
			boolean  isSetValue = true;
			if (null != args) {

				// A null or empty args array falls through to the "arguments are not valid"
				// exception.
				if ( args.length > 0 ) {

					// Any value other than "true" in any case becomes "false", so the exception
					// branch just below is not reached by bad input; it never rejects it.
					String value = String.valueOf(Boolean.parseBoolean(args[0])) ;
					Boolean val = null;
					try {
						val = Boolean.valueOf(value.toLowerCase());
					} catch ( Exception ex ) {
						throw new Exception("emxParameterRPE_mxJPO.setParamRPE: only true or false are valid arguments");
					}	
					isSetValue = val.booleanValue();

					MQLCommand mqlCommand = new MQLCommand();

					if ( isSetValue ) {                           
						System.out.println("---set the RPE---");	
						// Written with the global keyword so the setting is not limited to the
						// current program call.
						mqlCommand.executeCommand(context, "set env global $1 $2", new String[] {var, String.valueOf(true)});
					}		
					else {
						System.out.println("---unset the RPE---");

						mqlCommand.executeCommand(context, "unset env global $1", new String[] {var});
					}					

					// Returning here skips the invalid-argument exception that follows the block.
					return;
				}

			} 
			throw new Exception("emxParameterRPE_mxJPO.setParamRPE arguments are not valid");

		} else {
			throw new Exception("emxParameterRPE_mxJPO.setParamRPE a variable name is needed");
		}
	}	

	/*
	 *  * set the RPE (registry program environment setting) used as toggle to enable triggers
	 * on connection to PLMParameter  type
	 * 
	 * @param Context context this context 
	 * @param String[] args
	 * @throws Exception
	 */
	@ProgramCallable
	public void setParamRPE(Context context,String[] args) throws Exception  {

		// Only the first element of args is read; extra elements are ignored.
		_setParamRPE(context,_DeleteRPE,args);
	}
	/*
	 *  * set the RPE (registry program environment setting) protecting the Revision action
	 * 
	 * @param Context context this context 
	 * @param String[] args
	 * @throws Exception
	 */
	@ProgramCallable
	public void setRevisionParamRPE(Context context,String[] args) throws Exception  {

		// Same contract as setParamRPE, but for the revision variable.
		_setParamRPE(context,_RevisionRPE,args);
	}	

}
