package com.lorvinor.batcher;

/**
 * Null checks that throw NullPointerException. Each one returns its argument, so it can be used
 * inline.
 */
public class Preconditions {

    public static<T> T checkNotNull(T reference) {
        if (reference == null) {
            // This variant throws with no message.
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static<T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into "null" instead of failing again.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference an object reference
     * @param errorMessageTemplate a format string for the exception message should the
     *     check fail, passed to {@link String#format(String, Object...)}
     * @param errorMessageArgs the arguments to be substituted into the message template
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference, String errorMessageTemplate,
                                             Object... errorMessageArgs) {
        if (reference == null) {
            // The message is formatted only on failure; for example, ("%s cannot be null", "url")
            // gives "url cannot be null". A bad template throws a format exception instead.
            throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }
}
