package com.eldevex.albertheijn.exceptions;

/**
 * Thrown when the server rejects the chosen password (error code VAL003).
 */
public class PasswordValidationException extends Exception {

    public PasswordValidationException() {
        super();
    }
}
