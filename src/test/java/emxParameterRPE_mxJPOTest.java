/*
 * Tests a program that turns two global session variables on and off and reads them back. One is
 * the delete-action trigger variable and the other is the revision variable. mxMain takes a flag
 * for each. setParamRPE and setRevisionParamRPE each change one variable. Only a value read
 * case-insensitively as "true" counts as set.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import matrix.db.Context;
import matrix.db.MQLCommand;

import org.junit.Test;

public class emxParameterRPE_mxJPOTest {

	/**
	 * Each test gets a fresh Context, so both variables start unset, as onlyTrueReadsAsSet relies
	 * on.
	 */
	private final Context context = new Context();

	/**
	 * Index 0 is the delete variable and index 1 is the revision variable; both readers are passed
	 * an empty argument array.
	 */
	private boolean[] switches(emxParameterRPE_mxJPO program) throws Exception {
		return new boolean[] { program.isParamRPESet(context, new String[0]), program.isRevisionParamRPESet(context, new String[0]) };
	}

	@Test
	public void mxMainSwitchesBothVariables() throws Exception {
		emxParameterRPE_mxJPO program = new emxParameterRPE_mxJPO(context, new String[0]);
		// mxMain returns 0 after setting both variables; "TRUE" and "true" both count as true.
		assertEquals(0, program.mxMain(context, new String[] { "TRUE", "true" }));
		assertTrue(switches(program)[0] && switches(program)[1]);
		// "1" does not count as true, so both variables end up cleared.
		assertEquals(0, program.mxMain(context, new String[] { "false", "1" }));
		assertFalse(switches(program)[0] || switches(program)[1]);
	}

	@Test
	public void mxMainArgumentRules() throws Exception {
		emxParameterRPE_mxJPO program = new emxParameterRPE_mxJPO(context);
		// "yes" does not count as true, so the delete variable stays off.
		program.mxMain(context, new String[] { "yes", "True" });
		assertFalse(switches(program)[0]);
		// no argument or an empty one sets the delete variable; an empty second one leaves the revision one alone
		program.mxMain(context, new String[0]);
		assertTrue(switches(program)[0] && switches(program)[1]);
		program.mxMain(context, new String[] { "false", "" });
		program.mxMain(context, new String[] { "" });
		assertTrue(switches(program)[0] && switches(program)[1]);
	}

	@Test
	public void setAndUnsetEachVariable() throws Exception {
		emxParameterRPE_mxJPO program = new emxParameterRPE_mxJPO(context);
		program.setParamRPE(context, new String[] { "true" });
		// Mixed case "tRUE" still sets the variable, and the trailing "false" does not undo it.
		program.setRevisionParamRPE(context, new String[] { "tRUE", "false" });
		assertTrue(switches(program)[0] && switches(program)[1]);
		// "no" clears only the revision variable and leaves the delete variable set.
		program.setRevisionParamRPE(context, new String[] { "no" });
		assertTrue(switches(program)[0]);
		assertFalse(switches(program)[1]);
		// For setParamRPE an empty argument clears the variable, unlike mxMain, where an empty one
		// sets it.
		program.setParamRPE(context, new String[] { "" });
		assertFalse(switches(program)[0]);
	}

	@Test
	public void onlyTrueReadsAsSet() throws Exception {
		emxParameterRPE_mxJPO program = new emxParameterRPE_mxJPO(context);
		assertFalse(switches(program)[0]);
		// Writes the raw value straight into the session through MQL, with $1 and $2 replaced by
		// the arguments, to test the reader apart from the set methods.
		new MQLCommand().executeCommand(context, "set env global $1 $2", new String[] { "PLMParameter_DeleteActionTriggerAvailable", "yes" });
		assertFalse(switches(program)[0]);
		new MQLCommand().executeCommand(context, "set env global $1 $2", new String[] { "PLMParameter_DeleteActionTriggerAvailable", "TRUE" });
		assertTrue(switches(program)[0]);
	}

	@Test
	public void setWithoutArgumentsIsRefused() throws Exception {
		emxParameterRPE_mxJPO program = new emxParameterRPE_mxJPO(context);
		// Both an empty array and a null array must be refused.
		for (String[] args : new String[][] { new String[0], null }) {
			try {
				program.setRevisionParamRPE(context, args);
				// fail() throws an AssertionError, which is not an Exception, so the catch below
				// cannot swallow it.
				fail();
			} catch (Exception e) {
				// The exact message text is checked for both inputs.
				assertEquals("emxParameterRPE_mxJPO.setParamRPE arguments are not valid", e.getMessage());
			}
		}
	}
}
