/*
 * wrap flattens chains: wrapping a wrapper keeps the original cause and adds the new tag after a
 * space.
 */
package unnamed;

/**
 * Wraps a runtime failure with the tag of the method it passed through, so that a report names
 * the chain of methods the failure crossed.
 */
public class ErrorWrapper extends RuntimeException {

	public ErrorWrapper(Throwable cause, String tag) {
		super(tag, cause);
	}

	public static ErrorWrapper wrap(Throwable cause, String tag) {
		if (cause instanceof ErrorWrapper) {
			ErrorWrapper wrapper = (ErrorWrapper) cause;
			// Example: a wrapper with message "x()" wrapped with tag "y()" gives message "x() y()"
			// around the same cause.
			return new ErrorWrapper(wrapper.getCause(), wrapper.getMessage() + ' ' + tag);
		}
		return new ErrorWrapper(cause, tag);
	}
}
