package com.eldevex.albertheijn.exceptions;

/**
 * Thrown when a login is refused for a wrong e-mail address or password (error code SEC001).
 */
public class BadCredentialsException extends Exception {

    public BadCredentialsException(String message) {
        super(message);
    }
}
