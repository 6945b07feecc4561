package com.eldevex.albertheijn.exceptions;

/**
 * Thrown when a server response lacks what the request should return (e.g. the Location header of a created member).
 */
public class InvalidServerResponseException extends Exception {

    public InvalidServerResponseException(String message) {
        super(message);
    }
}
