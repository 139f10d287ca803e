/*
 * Carries a string code beside the message so that handlers can report the exception by its code;
 * the code is fixed at construction and stored as given, with no check for null.
 */
package biz.garrinor.exception.commons;

/**
 * An unchecked exception that carries a code.
 */
public class CodedException extends RuntimeException {

    private static final long serialVersionUID = 4471530390224518773L;

    private final String code;

    public CodedException(final String code, final String message) {
        super(message);
        this.code = code;
    }

    public CodedException(final String code, final String message, final Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

}
