/*
 * Exception carrying an optional code alongside its message and cause, passing all of them
 * straight to its superclass constructors.
 */
package biz.garrinor.exception.commons;

public class CriticalException extends CodedException {

    private static final long serialVersionUID = 6768446889240651396L;

    public CriticalException(final String message) {
        // The constructors without a code pass null as the code to the superclass.
        super(null, message);
    }

    public CriticalException(final String message, final Throwable cause) {
        super(null, message, cause);
    }

    public CriticalException(final String code, final String message) {
        super(code, message);
    }

    public CriticalException(final String code, final String message, final Throwable cause) {
        super(code, message, cause);
    }

}
