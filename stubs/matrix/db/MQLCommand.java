// Stand-in for the PLM server's command interface (matrix.db.MQLCommand): not the server's
// command language, only the three environment commands this project sends, run on the
// Context's variables.
package matrix.db;

import matrix.util.MatrixException;

public class MQLCommand {

	private String result = "";

	/**
	 * Puts args[i] in place of $(i+1) and runs "get env NAME", "set env global NAME VALUE" or
	 * "unset env global NAME"; any other command throws MatrixException.
	 */
	public boolean executeCommand(Context context, String command, String[] args) throws MatrixException {
		for (int i = args.length; i > 0; i--)
			command = command.replace("$" + i, args[i - 1]);
		String[] words = command.trim().split("\\s+", 5);
		String verb = words.length > 2 && "env".equals(words[1]) ? words[0] : "";
		if ("get".equals(verb) && words.length == 3) {
			String value = context.environment.get(words[2]);
			result = null == value ? "" : value;
		} else if ("set".equals(verb) && words.length == 5 && "global".equals(words[2])) {
			context.environment.put(words[3], words[4]);
			result = "";
		} else if ("unset".equals(verb) && words.length == 4 && "global".equals(words[2])) {
			context.environment.remove(words[3]);
			result = "";
		} else {
			throw new MatrixException("unknown command: " + command);
		}
		return true;
	}

	public String getResult() {
		return result;
	}
}
