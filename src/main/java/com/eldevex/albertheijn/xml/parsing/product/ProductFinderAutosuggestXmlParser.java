/*
 * Collects the text of suggestion elements into a list of strings, in document order. startParsing
 * creates a fresh list, endElementWithValue appends to it, and parsingEnded returns it and drops
 * the parser's reference.
 */
package com.eldevex.albertheijn.xml.parsing.product;

import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProductFinderAutosuggestXmlParser extends AcceptedElementXmlParserBase<List<String>>
{   
    private static final String ELEMENT_SUGGESTIONS = "suggestions";
    private static final String ELEMENT_SUGGESTION = "suggestion";

    private List<String> recipeIngredientSuggegestions;

    @Override
    protected void startParsing() {
        super.startParsing();
        recipeIngredientSuggegestions = new ArrayList<String>();
    }

    @Override
    public String[] getAcceptedElements() {
        return new String[] {
                ELEMENT_SUGGESTIONS,
                ELEMENT_SUGGESTION,
        };
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Returns true only for suggestion; suggestions is accepted but neither end callback
        // handles it.
        return (ELEMENT_SUGGESTION.equals(localName));
    }

    @Override
    public void endElementWithValue(String uri, String localName, String qName, String value) {
        // Appends without checking localName, so every value passed here is kept, duplicates
        // included.
        recipeIngredientSuggegestions.add(value);
    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName) {

    }

    protected List<String> parsingEnded() {
        List<String> kRecipeIngredientSuggegestions = recipeIngredientSuggegestions;
        recipeIngredientSuggegestions = null;
        return kRecipeIngredientSuggegestions;
    }
}
