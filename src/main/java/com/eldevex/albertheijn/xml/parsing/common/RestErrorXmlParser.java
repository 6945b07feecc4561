package com.eldevex.albertheijn.xml.parsing.common;

import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.network.result.AppieErrorMessage;
import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the error body of a failed REST call into an {@link AppieError}: its "code", each "message" (with its
 * "lang" attribute), and every other element inside the "error" root as a property under the element's name
 * (e.g. "member-bonus-card-number").
 */
public class RestErrorXmlParser extends SimpleXmlParserBase<AppieError> {
    private final static String ELEMENT_ERROR = "error";
    private final static String ELEMENT_CODE = "code";
    private final static String ELEMENT_MESSAGE = "message";
    private final static String ATTRIBUTE_LANG = "lang";

    private AppieError error;
    private String messageLang;

    @Override
    protected void startParsing() {
        super.startParsing();
        error = new AppieError();
    }

    @Override
    protected AppieError parsingEnded() {
        AppieError result = error;
        error = null;
        return result;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (ELEMENT_MESSAGE.equals(localName)) {
            messageLang = attributes.getValue(ATTRIBUTE_LANG);
        }
    }

    @Override
    protected void endElement(String uri, String localName, String qName, String value) {
        if (ELEMENT_CODE.equals(localName)) {
            error.setCode(value);
        } else if (ELEMENT_MESSAGE.equals(localName)) {
            error.addErrorMessage(new AppieErrorMessage(messageLang, value));
        } else if (!ELEMENT_ERROR.equals(localName)) {
            error.getProperties().put(localName, value);
        }
    }
}
