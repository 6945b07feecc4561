package com.eldevex.albertheijn.exceptions;

import com.eldevex.albertheijn.network.result.AppieError;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Thrown when a response body cannot be read or parsed as the expected XML. When the body is the
 * server's error, it carries that error: its code and its messages by language.
 */
public class AppieXMLDataException extends Exception {

    private String code;
    private AppieError appieError;
    private final Map<String, String> appieMessages = new LinkedHashMap<String, String>();

    public AppieXMLDataException() {
        super();
    }

    public AppieXMLDataException(Throwable cause) {
        super(cause);
    }

    public void addAppieMessage(String languageCode, String message) {
        appieMessages.put(languageCode, message);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppieError(AppieError appieError) {
        this.appieError = appieError;
    }
}
