/*
 * Parses a recipe search response into a RecipeSearchResult holding a total count and one Recipe
 * per recipe element. acceptedElement opens a recipe and fills its image and rating from
 * attributes. It returns true only for the elements whose text endElementWithValue stores. When a
 * recipe element closes, endElementWithoutValue posts it through NotificationCenter and adds it to
 * the result, so listeners get each item while parsing continues. Only one recipe is open at a
 * time, held in currentRecipe.
 */
package com.eldevex.albertheijn.xml.parsing.recipe;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecipeSearchXmlParser extends AcceptedElementXmlParserBase<RecipeSearchResult> {

    private static final String ELEMENT_RECIPE = "recipe";
    private static final String ELEMENT_TOTALCOUNT = "totalcount";
    private static final String ATTRIBUTE_RECIPE_ID = "id";
    private static final String ELEMENT_RATING = "rating";
    private static final String ATTRIBUTE_RECIPE_RATING_VALUE = "value";
    private static final String ATTRIBUTE_RECIPE_NUMBER_OF_RATES = "number-of-rates";
    private static final String ELEMENT_IMAGE = "image";
    private static final String ELEMENT_TITLE = "title";
    private static final String ELEMENT_TOTAL_TIME = "total-time";
    private static final String ELEMENT_COOKING_TIME_MINUTES = "cooking-time-minutes";
    private static final String ATTRIBUTE_IMAGE_URL = "url";
    private static final String ATTRIBUTE_IMAGE_WIDTH = "width";
    private static final String ATTRIBUTE_IMAGE_HEIGHT = "height";

    private RecipeSearchResult result;
    /**
     * Holds the recipe between its start and end element; it is null outside a recipe element.
     */
    private Recipe currentRecipe = null;

    @Override
    protected void startParsing() {
        super.startParsing();
        currentRecipe = null;
        // A new result is created for each parse, and totalcount and recipes are added to it as
        // they are read.
        result = new RecipeSearchResult();
    }

    @Override
    public String[] getAcceptedElements() {
        return new String[] { ELEMENT_TOTALCOUNT, ELEMENT_RECIPE, ELEMENT_TITLE, ELEMENT_IMAGE, ELEMENT_RATING,
                ELEMENT_COOKING_TIME_MINUTES, ELEMENT_TOTAL_TIME };
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {

        if (ELEMENT_RECIPE.equals(localName)) {
            // A recipe starting while another is still open stops the parse with a SAXException,
            // because currentRecipe is only cleared when a recipe element closes.
            if (this.currentRecipe != null) {
                throw new SAXException("Unexpected state for currentRecipe, should be null but it isn't");
            }
            this.currentRecipe = new Recipe();
            this.currentRecipe.setRecipeID(attributes.getValue(ATTRIBUTE_RECIPE_ID));
        } else if (ELEMENT_TOTALCOUNT.equals(localName) || ELEMENT_TITLE.equals(localName)
                || ELEMENT_COOKING_TIME_MINUTES.equals(localName) || ELEMENT_TOTAL_TIME.equals(localName)) {
            // These elements carry their data as text, so returning true has their values
            // delivered to endElementWithValue.
            return true;
        } else if (ELEMENT_IMAGE.equals(localName)) {
            String imageUrl = attributes.getValue(ATTRIBUTE_IMAGE_URL);
            int width = SavelyParseInt(attributes.getValue(ATTRIBUTE_IMAGE_WIDTH));
            int height = SavelyParseInt(attributes.getValue(ATTRIBUTE_IMAGE_HEIGHT));

            ImageInfo info = new ImageInfo(imageUrl, width, height);
            // Image and rating attach to currentRecipe, so they must appear inside a recipe
            // element.
            this.currentRecipe.getImages().add(info);
        } else if (ELEMENT_RATING.equals(localName)) {
            int rating = SavelyParseInt(attributes.getValue(ATTRIBUTE_RECIPE_RATING_VALUE));
            int nRating = SavelyParseInt(attributes.getValue(ATTRIBUTE_RECIPE_NUMBER_OF_RATES));
            this.currentRecipe.setRating(rating);
            this.currentRecipe.setNumberOfRates(nRating);
        }

        // recipe, image and rating return false, since their data is read from attributes right
        // here.
        return false;
    }

    @Override
    public void endElementWithValue(String uri, String localName, String qName, String value) {
        if (ELEMENT_TOTALCOUNT.equals(localName)) {
            // The totalcount goes to the result rather than to a recipe, so it can appear outside
            // any recipe element.
            result.setTotalCount(SavelyParseInt(value));
        } else if (ELEMENT_TITLE.equals(localName)) {
            this.currentRecipe.setTitle(value);
        } else if (ELEMENT_COOKING_TIME_MINUTES.equals(localName)) {
            this.currentRecipe.setCookingTime(SavelyParseInt(value));
        } else if (ELEMENT_TOTAL_TIME.equals(localName)) {
            this.currentRecipe.setTotalTime(SavelyParseInt(value));
        }
    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName) {
        if (ELEMENT_RECIPE.equals(localName)) {
            // The same Recipe object is posted first and then added to the result, so listeners
            // and the result share it.
            NotificationCenter.defaultCenter().postReceivedRecipeSearchItemResult(this, this.currentRecipe);
            this.result.addRecipe(this.currentRecipe);

            // Clearing the recipe lets the next recipe start pass the state check in
            // acceptedElement.
            this.currentRecipe = null;
        }
    }

    @Override
    protected RecipeSearchResult parsingEnded() {
        RecipeSearchResult tmp = this.result;
        // Both fields are cleared once the result is handed over.
        this.result = null;
        this.currentRecipe = null;
        return tmp;
    }

}
