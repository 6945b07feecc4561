package com.eldevex.albertheijn.xml.parsing;

import com.eldevex.albertheijn.exceptions.AppieXMLDataException;
import com.eldevex.albertheijn.network.protocol.Response;

/**
 * Turns a response's XML body into a Result.
 */
public interface AppieXmlParser<Result> {

    Result parseResponse(Response response) throws AppieXMLDataException;
}
