/*
 * Collects the auto-suggest entries and the checksum of an XML response into an AutoSuggestResult.
 * startParsing gives each parse a fresh list, endElementWithValue appends each suggestion's value
 * and keeps the checksum, and parsingEnded wraps both in an anonymous result and clears the
 * fields.
 */
package com.eldevex.albertheijn.xml.parsing.common;

import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;
import com.eldevex.albertheijn.xml.result.AutoSuggestResult;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the common auto-suggest list: the text of every suggestion element in document order, and
 * the list's checksum.
 */
public class AutoSuggestXmlParser extends AcceptedElementXmlParserBase<AutoSuggestResult>
{
    private static final String ELEMENT_SUGGESTIONS = "suggestions";
    private static final String ELEMENT_SUGGESTION = "suggestion";
    private static final String ELEMENT_CHECKSUM = "checksum";

    private List<String> suggestions;
    private String checksum;

    @Override
    protected void startParsing() {
        super.startParsing();
        suggestions = new ArrayList<String>();
        checksum = null;
    }

    @Override
    public String[] getAcceptedElements() {
        return new String[] {
                ELEMENT_SUGGESTIONS,
                ELEMENT_SUGGESTION,
                ELEMENT_CHECKSUM,
        };
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Only suggestion and checksum elements are accepted here, although the suggestions
        // container is also listed among the accepted elements.
        return ELEMENT_SUGGESTION.equals(localName) || ELEMENT_CHECKSUM.equals(localName);
    }

    @Override
    public void endElementWithValue(String uri, String localName, String qName, String value) {
        // A repeated checksum keeps the last value. Any other element that reaches here is
        // appended as a suggestion, in the order its end arrives.
        if (ELEMENT_CHECKSUM.equals(localName)) {
            checksum = value;
        } else {
            suggestions.add(value);
        }
    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName) {

    }

    protected AutoSuggestResult parsingEnded() {
        // The result keeps these references while the parser drops its own. The next startParsing
        // builds a new list, so a later parse leaves this result's suggestions untouched. The
        // checksum stays null when the response has none.
        final List<String> kSuggestions = suggestions;
        final String kChecksum = checksum;
        suggestions = null;
        checksum = null;
        return new AutoSuggestResult() {
            @Override
            public List<String> getSuggestions() {
                return kSuggestions;
            }

            @Override
            public String getChecksum() {
                return kChecksum;
            }
        };
    }
}
