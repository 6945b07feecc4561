/*
 * Collects the text of every suggestion element into a list of strings, in document order, and
 * hands that list over when parsing ends.
 */
package com.eldevex.albertheijn.xml.parsing.recipe;

import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecipeIngredientsAutosuggestXmlParser extends AcceptedElementXmlParserBase<List<String>> {

    private static final String ELEMENT_SUGGESTIONS = "suggestions";
    private static final String ELEMENT_SUGGESTION = "suggestion";

    private List<String> recipeIngredientSuggegestions;

    @Override
    protected void startParsing() {
        super.startParsing();
        // Each parse starts with a new list, because parsingEnded gives the previous list away.
        recipeIngredientSuggegestions = new ArrayList<String>();
    }

    @Override
    public String[] getAcceptedElements() {
        return new String[] { ELEMENT_SUGGESTIONS, ELEMENT_SUGGESTION };
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // The suggestions container is listed in getAcceptedElements but returns false, so only
        // suggestion text reaches endElementWithValue.
        return ELEMENT_SUGGESTION.equals(localName);
    }

    @Override
    public void endElementWithValue(String uri, String localName, String qName, String value) {
        // No name check is needed here, since suggestion is the only element for which
        // acceptedElement returns true.
        recipeIngredientSuggegestions.add(value);
    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName) {}

    @Override
    protected List<String> parsingEnded() {
        List<String> suggestions = this.recipeIngredientSuggegestions;
        // The field is nulled once the list is handed over, so the caller holds the only
        // reference.
        this.recipeIngredientSuggegestions = null;
        return suggestions;
    }

}
