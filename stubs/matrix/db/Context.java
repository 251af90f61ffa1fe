// Stand-in for the PLM server's session (matrix.db.Context): not the server, only what this
// project calls. It keeps the session's environment variables and its language.
package matrix.db;

import java.util.HashMap;
import java.util.Map;

public class Context {

	/** The session's environment variables, read and written by MQLCommand. */
	final Map<String, String> environment = new HashMap<String, String>();

	private final Session session;

	public Context() {
		this("en");
	}

	public Context(String language) {
		session = new Session(language);
	}

	public Session getSession() {
		return session;
	}

	/** The user's session as the server describes it: here only its language. */
	public static class Session {
		private final String language;

		Session(String language) {
			this.language = language;
		}

		public String getLanguage() {
			return language;
		}
	}
}
