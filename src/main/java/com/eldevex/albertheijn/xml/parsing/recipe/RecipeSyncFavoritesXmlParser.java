/*
 * Collects the id attribute of each recipe element inside a favourites element into a list of
 * strings, which parsingEnded returns. The list is created only by the favourites start tag, so a
 * document without that element yields null.
 */
package com.eldevex.albertheijn.xml.parsing.recipe;

import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecipeSyncFavoritesXmlParser extends AcceptedElementXmlParserBase<List<String>> {

    private static final String ELEMENT_FAVOURITES = "favourites";
    private static final String ELEMENT_RECIPE = "recipe";

    private static final String ATTRIBUTE_TOTAL_RECIPES = "total-recipes";
    private static final String ATTRIBUTE_RECIPE_ID = "id";

    private List<String> ids;

    @Override
    protected void startParsing() {
        super.startParsing();
        ids = null;
    }

    @Override
    public String[] getAcceptedElements() {
        return new String[]{ELEMENT_FAVOURITES, ELEMENT_RECIPE};
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        // Each favourites start tag replaces the list, so ids gathered under an earlier favourites
        // element are dropped.
        if(ELEMENT_FAVOURITES.equals(localName)){

            //total-recipes attribute is optional; the list grows with the recipe elements
            ids = new ArrayList<String>();

        }else if(ELEMENT_RECIPE.equals(localName)){
            // A favourites element must come first, because while ids is still null this add
            // throws a NullPointerException; a recipe without an id attribute adds null.
            ids.add(attributes.getValue(ATTRIBUTE_RECIPE_ID));
        }

        return false;
    }

    @Override
    public void endElementWithValue(String uri, String localName, String qName, String value) {

    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName) {

    }

    @Override
    protected List<String> parsingEnded() {

        // Clears the field after handing over the list, so the parser keeps no reference to it.
        List<String> result = ids;
        ids = null;
        return result;
    }
}
