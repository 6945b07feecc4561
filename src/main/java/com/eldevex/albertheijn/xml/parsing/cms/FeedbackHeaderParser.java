package com.eldevex.albertheijn.xml.parsing.cms;

import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;

/**
 * Reads the header of the feedback screen from its CMS site target: the document's "text", as
 * {@link com.eldevex.albertheijn.xml.parsing.common.CMSSiteTargetXmlParser} reads it. Null when the document has none.
 */
public class FeedbackHeaderParser extends SimpleXmlParserBase<String> {
    private final static String ELEMENT_TEXT = "text";

    private String header;

    @Override
    protected void startParsing() {
        super.startParsing();
        header = null;
    }

    @Override
    protected String parsingEnded() {
        String result = header;
        header = null;
        return result;
    }

    @Override
    protected void endElement(String uri, String localName, String qName, String value) {
        if (ELEMENT_TEXT.equals(localName)) {
            header = value;
        }
    }
}
