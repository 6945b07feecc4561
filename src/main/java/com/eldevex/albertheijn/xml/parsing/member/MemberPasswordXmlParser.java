/*
 * Extracts the password element's value from a generated-password response. startParsing clears
 * it, so a response without one yields null, and with several elements the last one wins.
 */
package com.eldevex.albertheijn.xml.parsing.member;

import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;

/**
 * Parses a generated member password response, reading the "password" element.
 */
public class MemberPasswordXmlParser extends SimpleXmlParserBase<String> {
    private final static String ELEMENT_PASSWORD = "password";

    private String password;

    @Override
    protected void startParsing() {
        super.startParsing();
        password = null;
    }

    @Override
    protected String parsingEnded() {
        return password;
    }

    @Override
    protected void endElement(String uri, String localName, String qName, String value) {
        if (ELEMENT_PASSWORD.equals(localName)) {
            password = value;
        }
    }
}
