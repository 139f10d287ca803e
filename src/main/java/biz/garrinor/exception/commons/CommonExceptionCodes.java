/*
 * Holds shared exception code strings as constants; the private constructor prevents
 * instantiation.
 */
package biz.garrinor.exception.commons;

public final class CommonExceptionCodes {


    public static final String UNKNOWN = "000";

    public static final String MULTIPLE = "999";

    private CommonExceptionCodes() {
        // Util class constructor
    }

}
