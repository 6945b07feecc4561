package com.eldevex.albertheijn.xml.parsing;

import com.eldevex.albertheijn.exceptions.AppieXMLDataException;
import com.eldevex.albertheijn.network.protocol.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler base of the XML parsers: parses a response body, a byte array or a stream (namespace
 * aware, so handlers match on localName) and returns what the subclass built. startParsing runs
 * before the document, parsingEnded after it.
 */
public abstract class AppieXmlParserBase<Result> extends DefaultHandler implements AppieXmlParser<Result> {

    /**
     * Integer value of the text, or 0 when it is absent or not a number.
     */
    public static int SavelyParseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Long value of the text, or 0 when it is absent or not a number.
     */
    public static long SavelyParseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0L;
        }
    }

    protected void startParsing() {
    }

    protected abstract Result parsingEnded();

    /**
     * Parses the cached body when the response carries one (not modified, or served from the cache),
     * else its stream.
     */
    @Override
    public Result parseResponse(Response response) throws AppieXMLDataException {
        byte[] cached = response.getCachedData();
        if (cached != null) {
            return parseData(cached);
        }
        return parseStream(response.getInputStream());
    }

    public Result parseData(byte[] data) throws AppieXMLDataException {
        return parseStream(new ByteArrayInputStream(data));
    }

    public Result parseStream(InputStream stream) throws AppieXMLDataException {
        startParsing();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(stream, this);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new AppieXMLDataException(e);
        }
        return parsingEnded();
    }
}
