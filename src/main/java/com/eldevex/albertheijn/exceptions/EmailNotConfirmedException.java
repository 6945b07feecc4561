package com.eldevex.albertheijn.exceptions;

/**
 * Thrown when a member logs in whose e-mail address is not yet confirmed (error code SEC004).
 */
public class EmailNotConfirmedException extends Exception {

    public EmailNotConfirmedException(String message) {
        super(message);
    }
}
