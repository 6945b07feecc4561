package com.eldevex.albertheijn.xml.parsing;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser base that hands every element's end to endElement with the text collected since the
 * element (or its last child) started, trimmed.
 */
public abstract class SimpleXmlParserBase<Result> extends AppieXmlParserBase<Result> {

    private final StringBuilder text = new StringBuilder();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String value = text.toString().trim();
        text.setLength(0);
        endElement(uri, localName, qName, value);
    }

    protected abstract void endElement(String uri, String localName, String qName, String value);
}
