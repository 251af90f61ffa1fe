// Stand-in for the PLM server's exception (matrix.util.MatrixException).
package matrix.util;

public class MatrixException extends Exception {

	public MatrixException(String message) {
		super(message);
	}
}
