// Stand-in for the PLM server's way of running a program (a class named <name>_mxJPO): reads
// lines "PROGRAM METHOD ARG..." from standard input, creates the program with (Context, String[]),
// calls METHOD(Context, String[]) on one Context shared by all lines and prints what it returns.
// An argument written "" is the empty string.
package matrix.db;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ProgramRunner {

	public static void main(String[] args) throws Exception {
		Context context = new Context();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words.length < 2)
				continue;
			String[] programArgs = Arrays.copyOfRange(words, 2, words.length);
			for (int i = 0; i < programArgs.length; i++)
				if ("\"\"".equals(programArgs[i]))
					programArgs[i] = "";
			try {
				Class<?> program = Class.forName(words[0] + "_mxJPO");
				Object instance = program.getConstructor(Context.class, String[].class).newInstance(context, programArgs);
				Method method = program.getMethod(words[1], Context.class, String[].class);
				Object result = method.invoke(instance, context, programArgs);
				if (method.getReturnType() != void.class)
					System.out.println(result);
			} catch (InvocationTargetException e) {
				System.out.println(e.getCause().getMessage());
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
