/*
 * Unchecked exception carrying a message plus format arguments returned by getParams.
 */
package unnamed;

public class FormattedException extends RuntimeException {
	private Object[] params;

	public FormattedException(String msg, Object... params) {
		super(msg);
		this.params = params;
	}

	public Object[] getParams() {
		return params;
	}
}
