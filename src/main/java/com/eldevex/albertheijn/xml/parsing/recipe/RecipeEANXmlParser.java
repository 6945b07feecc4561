/*
 * Reads a property-list style document of key and string elements into a map from each key's text
 * to the text of the string that follows it. endElementWithValue remembers the latest key and
 * pairs it with the next string, so the document must give each key before its string.
 */
package com.eldevex.albertheijn.xml.parsing.recipe;

import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecipeEANXmlParser extends AcceptedElementXmlParserBase<Map<String, String>> {

    private static final String ELEMENT_PLIST = "plist";
    private static final String ELEMENT_DICT = "dict";
    private static final String ELEMENT_KEY = "key";
    private static final String ELEMENT_STRING = "string";

    private Map<String, String> recipeEANCodes;

    private String key;

    @Override
    protected void startParsing() {
        super.startParsing();
        // A fresh map is made for each parse, and parsingEnded returns this same map.
        recipeEANCodes = new HashMap<String, String>();
        key = null;
    }

    @Override
    public String[] getAcceptedElements() {
        return new String[] { ELEMENT_PLIST, ELEMENT_DICT, ELEMENT_KEY, ELEMENT_STRING };
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Only key and string elements have their text handled; plist and dict are listed in
        // getAcceptedElements but get false here.
        return ELEMENT_KEY.equals(localName) ? true : ELEMENT_STRING.equals(localName);
    }

    @Override
    public void endElementWithValue(String uri, String localName, String qName, String value) {
        if (ELEMENT_KEY.equals(localName)) {
            key = value;
        } else if (ELEMENT_STRING.equals(localName)) {
            // For example, <key>a</key><string>b</string> stores "b" under "a".
            recipeEANCodes.put(key, value);
            // Clearing the key means a string with no key before it is stored under null, which
            // HashMap accepts.
            key = null;
        }
    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName) {}

    @Override
    protected Map<String, String> parsingEnded() {
        return recipeEANCodes;
    }
}
