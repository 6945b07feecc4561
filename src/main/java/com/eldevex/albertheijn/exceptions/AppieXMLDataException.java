package com.eldevex.albertheijn.exceptions;

/**
 * Thrown when a response body cannot be read or parsed as the expected XML. Written in issue 6
 * (session 9) from its callers (the XML parsers and the managers that catch it).
 */
public class AppieXMLDataException extends Exception {

    public AppieXMLDataException() {
        super();
    }

    public AppieXMLDataException(Throwable cause) {
        super(cause);
    }
}
