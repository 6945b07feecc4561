/*
 * Builds a CMSDocument from a CMS site-target response. startParsing creates the document that the
 * element callbacks fill: an image element's attributes become its image info when the element
 * opens, and title and text take their element values when they close. parsingEnded hands the
 * document over and drops its reference, so startParsing must run before the next parse.
 */
package com.eldevex.albertheijn.xml.parsing.common;

import com.eldevex.albertheijn.data.domain.CMSDocument;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a CMS site target (e.g. the sync disclaimer) into a {@link CMSDocument}: its "title", its "text" and
 * its "image" (url, width and height attributes).
 */
public class CMSSiteTargetXmlParser extends SimpleXmlParserBase<CMSDocument> {
    private final static String ELEMENT_TITLE = "title";
    private final static String ELEMENT_TEXT = "text";
    private final static String ELEMENT_IMAGE = "image";
    private final static String ATTR_URL = "url";
    private final static String ATTR_WIDTH = "width";
    private final static String ATTR_HEIGHT = "height";

    private CMSDocument document;

    @Override
    protected void startParsing() {
        super.startParsing();
        document = new CMSDocument();
    }

    @Override
    protected CMSDocument parsingEnded() {
        CMSDocument result = document;
        document = null;
        return result;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (ELEMENT_IMAGE.equals(localName)) {
            // A missing url attribute gives null, because that is what SAX's getValue returns.
            // Width and height go through SavelyParseInt. A second image element replaces the
            // first.
            document.setImgInfo(new ImageInfo(attributes.getValue(ATTR_URL), SavelyParseInt(attributes.getValue(ATTR_WIDTH)),
                    SavelyParseInt(attributes.getValue(ATTR_HEIGHT))));
        }
    }

    @Override
    protected void endElement(String uri, String localName, String qName, String value) {
        // A repeated title or text keeps the last value.
        if (ELEMENT_TITLE.equals(localName)) {
            document.setTitle(value);
        } else if (ELEMENT_TEXT.equals(localName)) {
            document.setText(value);
        }
    }
}
