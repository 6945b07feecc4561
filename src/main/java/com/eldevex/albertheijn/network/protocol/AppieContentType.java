package com.eldevex.albertheijn.network.protocol;

import java.io.IOException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Marks the body of each request that sends one as XML, the format of the Appie REST API.
 */
public class AppieContentType implements HttpRequestInterceptor {

    public static final String CONTENT_TYPE_KEY = "Content-Type";
    public static final String CONTENT_TYPE_XML = "application/xml; charset=UTF-8";

    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        if (request instanceof HttpEntityEnclosingRequest) {
            request.setHeader(CONTENT_TYPE_KEY, CONTENT_TYPE_XML);
        }
    }
}
