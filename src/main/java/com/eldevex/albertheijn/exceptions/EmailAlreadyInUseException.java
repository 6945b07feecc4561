package com.eldevex.albertheijn.exceptions;

/**
 * Thrown when a member is created with an e-mail address that is already in use (error code VAL107).
 */
public class EmailAlreadyInUseException extends Exception {

    public EmailAlreadyInUseException(String message) {
        super(message);
    }
}
