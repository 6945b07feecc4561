package com.eldevex.albertheijn.xml.parsing;

import com.eldevex.albertheijn.exceptions.AppieXMLDataException;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser base that only walks the elements getAcceptedElements names: any other element below the
 * document element is skipped with everything inside it. For an accepted element, acceptedElement
 * decides whether its text is collected; its end then goes to endElementWithValue (with the trimmed
 * text) or to endElementWithoutValue.
 */
public abstract class AcceptedElementXmlParserBase<Result> extends AppieXmlParserBase<Result> {

    private final StringBuilder text = new StringBuilder();
    private final Deque<Boolean> withValue = new ArrayDeque<Boolean>();
    private Set<String> accepted;
    private int skipDepth;
    private int depth;

    public abstract String[] getAcceptedElements();

    public abstract boolean acceptedElement(String uri, String localName, String qName, Attributes attributes) throws SAXException;

    public abstract void endElementWithValue(String uri, String localName, String qName, String value);

    public abstract void endElementWithoutValue(String uri, String localName, String qName);

    @Override
    public Result parseStream(InputStream stream) throws AppieXMLDataException {
        accepted = new HashSet<String>(Arrays.asList(getAcceptedElements()));
        withValue.clear();
        skipDepth = 0;
        depth = 0;
        text.setLength(0);
        return super.parseStream(stream);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        depth++;
        if (skipDepth > 0) {
            skipDepth++;
            return;
        }
        if (!accepted.contains(localName)) {
            // The document element is always entered; any other element that is not accepted is
            // skipped together with everything inside it.
            if (depth > 1) {
                skipDepth = 1;
            }
            return;
        }
        text.setLength(0);
        withValue.push(acceptedElement(uri, localName, qName, attributes));
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (skipDepth == 0) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        depth--;
        if (skipDepth > 0) {
            skipDepth--;
            return;
        }
        if (!accepted.contains(localName)) {
            return;
        }
        if (withValue.pop()) {
            String value = text.toString().trim();
            text.setLength(0);
            endElementWithValue(uri, localName, qName, value);
        } else {
            text.setLength(0);
            endElementWithoutValue(uri, localName, qName);
        }
    }
}
