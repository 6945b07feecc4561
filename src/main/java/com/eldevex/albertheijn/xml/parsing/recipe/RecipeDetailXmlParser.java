/*
 * Builds DetailedRecipe objects from a SAX stream of recipe XML and returns them, with a total
 * count, as a RecipeDetailResult. startElement opens a recipe, image, rating, nutrition or
 * ingredients block and reads its attributes. endElement stores the text of each closed element
 * into the recipe that is currently open. Three boolean flags route events: while inside
 * ingredients or nutrition, that branch takes every element, so recipe-level fields are only
 * recognised outside those blocks. currentRecipe, currentIngredient and currentNutrition are
 * shared by both callbacks and must be set by a matching start event before any end event uses
 * them.
 */
package com.eldevex.albertheijn.xml.parsing.recipe;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.data.domain.recipe.Nutrition;
import com.eldevex.albertheijn.data.domain.recipe.NutritionItem;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.factory.RecipeIngredientFactory;
import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecipeDetailXmlParser extends SimpleXmlParserBase<RecipeDetailResult> {

    private static final String ELEMENT_RECIPE = "recipe";
    private static final String ATTRIBUTE_RECIPE_ID = "id";
    private static final String ELEMENT_RATING = "rating";
    private static final String ATTRIBUTE_RECIPE_RATING_VALUE = "value";
    private static final String ATTRIBUTE_RECIPE_NUMBER_OF_RATES = "number-of-rates";
    private static final String ELEMENT_IMAGE = "image";
    private static final String ELEMENT_NUTRITION = "nutrition";
    private static final String ELEMENT_INGREDIENT = "ingredient";
    private static final String ELEMENT_TITLE = "title";
    private static final String ELEMENT_SOURCE = "source";
    private static final String ELEMENT_CLASSIFICATION = "classification";
    private static final String ELEMENT_COOKING_TIME_MINUTES = "cooking-time-minutes";
    private static final String ELEMENT_PREPARATION_TIME = "preparation-time";
    private static final String ELEMENT_PRE_PREPARATION_TIME = "pre-preparation-time";
    private static final String ELEMENT_NUMBER_SERVINGS = "number-of-servings";
    private static final String ELEMENT_COOKING_TECHNIQUE = "cooking-technique";
    private static final String ELEMENT_KITCHEN_APPLIANCE = "kitchen-appliance";
    private static final String ELEMENT_COURSE = "course";
    private static final String ELEMENT_CUISINE = "cuisine";
    private static final String ELEMENT_PROTEIN_SOURCE = "protein-source";
    private static final String ELEMENT_TYPE = "type";
    private static final String ELEMENT_PRE_PROCESS = "preprocess";
    private static final String ELEMENT_PROCESS = "process";
    private static final String ELEMENT_POST_PROCESS = "postprocess";
    private static final String ELEMENT_WAIT_TIME = "wait-time";
    private static final String ATTRIBUTE_IMAGE_URL = "url";
    private static final String ATTRIBUTE_IMAGE_WIDTH = "width";
    private static final String ATTRIBUTE_IMAGE_HEIGHT = "height";
    private static final String ELEMENT_NUTRITION_DESCRIPTION = "nutrition-description";
    private static final String ELEMENT_NUTRITION_AMOUNT = "amount";
    private static final String ELEMENT_NUTRITION_UNIT = "unit";
    private static final String ELEMENT_INGREDIENTS = "ingredients";
    private static final String ELEMENT_INGREDIENT_PRODUCT = "product";
    private static final String ATTRIBUTE_INGREDIENT_PRODUCT_ID = "id";
    private static final String ATTRIBUTE_INGREDIENT_SEARCH_TERM = "search-term";
    private static final String ELEMENT_INGREDIENT_PRODUCT_DESCRIPTION = "description";
    private static final String ELEMENT_INGREDIENT_QUANTITY = "quantity";
    private static final String ELEMENT_TOTALCOUNT = "totalcount";
    private static final String ELEMENT_TIP = "tip";

    /**
     * Each recipe element appends its DetailedRecipe here as soon as it opens, before its fields
     * are filled, so the list follows document order.
     */
    private List<DetailedRecipe> recipeList = new LinkedList<DetailedRecipe>();
    /**
     * Taken from the text of a totalcount element closed outside an ingredients or nutrition
     * block; keeps Java's default of 0 until one is read.
     */
    private int totalCount;
    /**
     * Each completed ingredient is passed through registerInstance, and whatever that returns is
     * what goes into the recipe's ingredient list.
     */
    private RecipeIngredientFactory factory = RecipeIngredientFactory.getInstance();

    private DetailedRecipe currentRecipe = null;
    private RecipeIngredient currentIngredient = null;
    private NutritionItem currentNutrition = null;

    /**
     * parsingIngredients and parsingNutrition are never set true together: opening one block
     * clears the other flag, and parsingNutritionItem only matters while parsingNutrition is true.
     */
    private boolean parsingNutrition = false;
    private boolean parsingNutritionItem = false;
    private boolean parsingIngredients = false;

    /**
     * Ingredients of the current ingredients block; a new list is created each time an
     * ingredients element starts.
     */
    private List<RecipeIngredient> ingredients;

    @Override
    protected void startParsing() {
        super.startParsing();
        currentRecipe = null;
        currentIngredient = null;
        currentNutrition = null;
        parsingNutrition = false;
        parsingNutritionItem = false;
        parsingIngredients = false;
        // This list is replaced again at each ingredients start; creating it here means the field
        // is not null when a parse begins.
        ingredients = new ArrayList<RecipeIngredient>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        // Inside an ingredients block only ingredient and product starts are acted on here;
        // quantity and description are read when they close, in endElement.
        if (parsingIngredients) {

            if (ELEMENT_INGREDIENT.equals(localName)) {
                currentIngredient = new RecipeIngredient();
            } else if (ELEMENT_INGREDIENT_PRODUCT.equals(localName)) {
                // The product attributes fill the ingredient opened by the preceding ingredient
                // element, and the recipe id is copied from currentRecipe, so both must already be
                // open.
                currentIngredient.setProductID(attributes.getValue(ATTRIBUTE_INGREDIENT_PRODUCT_ID));
                currentIngredient.setSearchTerm(attributes.getValue(ATTRIBUTE_INGREDIENT_SEARCH_TERM));
                currentIngredient.setRecipeID(currentRecipe.getRecipeID());
            }
        } else if (parsingNutrition) {

            // any other element inside nutrition starts a new nutrition item named after the element
            if (!ELEMENT_NUTRITION_DESCRIPTION.equals(localName) && !ELEMENT_NUTRITION_AMOUNT.equals(localName)
                    && !ELEMENT_NUTRITION_UNIT.equals(localName)) {
                // For example, <energy><amount>250</amount><unit>kcal</unit></energy> inside
                // nutrition creates an item named "energy" and adds it to the recipe's Nutrition
                // at once; amount and unit are filled in when they close.
                parsingNutritionItem = true;
                currentNutrition = new NutritionItem();
                currentNutrition.setName(localName);
                currentRecipe.getNutrition().addNutritionItem(currentNutrition);
            }
        } else if (ELEMENT_INGREDIENTS.equals(localName)) {
            // A fresh list for each ingredients block keeps recipes from sharing one list; it is
            // handed to the recipe when the block closes.
            ingredients = new ArrayList<RecipeIngredient>();
            parsingIngredients = true;
            parsingNutrition = false;
            parsingNutritionItem = false;
        } else if (ELEMENT_NUTRITION.equals(localName)) {
            // The Nutrition must be set before any item starts, because item creation adds to
            // currentRecipe.getNutrition().
            currentRecipe.setNutrition(new Nutrition());
            parsingNutrition = true;
            parsingNutritionItem = false;
            parsingIngredients = false;

        } else if (ELEMENT_IMAGE.equals(localName)) {
            // Width and height attributes go through SavelyParseInt, and url is passed as read; a
            // recipe can collect several images.
            currentRecipe.addImage(new ImageInfo(attributes.getValue(ATTRIBUTE_IMAGE_URL), SavelyParseInt(attributes
                    .getValue(ATTRIBUTE_IMAGE_WIDTH)), SavelyParseInt(attributes.getValue(ATTRIBUTE_IMAGE_HEIGHT))));
        } else if (ELEMENT_RECIPE.equals(localName)) {
            // From here on, every start and end event fills this object, until the next recipe
            // element replaces it. The flags are reset so a new recipe begins outside any block.
            currentRecipe = new DetailedRecipe();
            recipeList.add(currentRecipe);
            currentRecipe.setRecipeID(attributes.getValue(ATTRIBUTE_RECIPE_ID));
            parsingIngredients = false;
            parsingNutrition = false;
            parsingNutritionItem = false;
        } else if (ELEMENT_RATING.equals(localName)) {
            // Both values come from attributes of the rating element itself, not from its text.
            currentRecipe.setRating(SavelyParseInt(attributes.getValue(ATTRIBUTE_RECIPE_RATING_VALUE)));
            currentRecipe.setNumberOfRates(SavelyParseInt(attributes.getValue(ATTRIBUTE_RECIPE_NUMBER_OF_RATES)));
        }
    }

    @Override
    protected void endElement(String uri, String localName, String qName, String value) {

        // Inside an ingredients block only these four element names are handled; any other closing
        // element there is ignored.
        if (parsingIngredients) {
            if (ELEMENT_INGREDIENT_QUANTITY.equals(localName)) {
                currentIngredient.setQuantity(SavelyParseInt(value));
            } else if (ELEMENT_INGREDIENT_PRODUCT_DESCRIPTION.equals(localName)) {
                // Carriage returns and line feeds are removed without inserting a space, so
                // "Tomato\nsauce" becomes "Tomatosauce".
                currentIngredient.setDescription(value.replaceAll("(\\r|\\n)", ""));
            } else if (ELEMENT_INGREDIENT.equals(localName)) {
                // The ingredient is added only when its ingredient element closes, after quantity,
                // description and product have been set on it.
                ingredients.add(factory.registerInstance(currentIngredient));
            } else if (ELEMENT_INGREDIENTS.equals(localName)) {
                currentRecipe.setIngredients(ingredients);
                // Leaving the block here lets the following recipe-level elements reach the
                // branches below.
                parsingIngredients = false;
            }
        } else if (parsingNutrition) {
            // While an item is open, amount and unit go to that item. The item stays open until an
            // element with the item's own name closes; for example, </energy> closes the "energy"
            // item.
            if (parsingNutritionItem) {
                if (ELEMENT_NUTRITION_AMOUNT.equals(localName)) {
                    currentNutrition.setAmount(SavelyParseInt(value));
                } else if (ELEMENT_NUTRITION_UNIT.equals(localName)) {
                    currentNutrition.setUnit(value);
                } else if (currentNutrition.getName().equals(localName)) {
                    parsingNutritionItem = false;
                }
            } else if (ELEMENT_NUTRITION_DESCRIPTION.equals(localName)) {
                currentRecipe.getNutrition().setDescription(value);
            } else if (ELEMENT_NUTRITION.equals(localName)) {
                parsingNutrition = false;
            }
        } else if (ELEMENT_SOURCE.equals(localName)) {
            // add* calls gather every occurrence of source, classification, kitchen-appliance and
            // tip, while set* calls keep the last value read.
            currentRecipe.addSource(value);
        } else if (ELEMENT_CLASSIFICATION.equals(localName)) {
            currentRecipe.addClassification(value);
        } else if (ELEMENT_TITLE.equals(localName)) {
            currentRecipe.setTitle(value.replaceAll("(\\r|\\n)", ""));
        } else if (ELEMENT_COOKING_TIME_MINUTES.equals(localName)) {
            currentRecipe.setCookingTime(SavelyParseInt(value));
        } else if (ELEMENT_PREPARATION_TIME.equals(localName)) {
            // Unlike the other times, preparation-time is stored as the raw text.
            currentRecipe.setPreparationTime(value);
        } else if (ELEMENT_PRE_PREPARATION_TIME.equals(localName)) {
            // For example, "15 min" has "min" removed to give "15 " and is trimmed to "15" before
            // SavelyParseInt; "min" is removed wherever it occurs in the text.
            currentRecipe.setPrePreparationTime(SavelyParseInt(value.replace("min", "").trim()));
        } else if (ELEMENT_WAIT_TIME.equals(localName)) {
            currentRecipe.setWaitTime(SavelyParseInt(value.replace("min", "").trim()));
        } else if (ELEMENT_NUMBER_SERVINGS.equals(localName)) {
            currentRecipe.setNumberOfServings(SavelyParseInt(value));
        } else if (ELEMENT_CUISINE.equals(localName)) {
            currentRecipe.setCuisine(value);
        } else if (ELEMENT_COURSE.equals(localName)) {
            currentRecipe.setCourse(value);
        } else if (ELEMENT_PROTEIN_SOURCE.equals(localName)) {
            currentRecipe.setProteinSource(value);
        } else if (ELEMENT_TYPE.equals(localName)) {
            currentRecipe.setType(value);
        } else if (ELEMENT_COOKING_TECHNIQUE.equals(localName)) {
            currentRecipe.setCookingTechnique(value);
        } else if (ELEMENT_KITCHEN_APPLIANCE.equals(localName)) {
            currentRecipe.addKitchenAppliance(value);
        } else if (ELEMENT_PRE_PROCESS.equals(localName)) {
            // preprocess, process and postprocess lose carriage returns and line feeds in the same
            // way as the title.
            currentRecipe.setPreProcess(value.replaceAll("(\\r|\\n)", ""));
        } else if (ELEMENT_PROCESS.equals(localName)) {
            currentRecipe.setProcess(value.replaceAll("(\\r|\\n)", ""));
        } else if (ELEMENT_POST_PROCESS.equals(localName)) {
            currentRecipe.setPostProcess(value.replaceAll("(\\r|\\n)", ""));
        } else if (ELEMENT_TOTALCOUNT.equals(localName)) {
            totalCount = SavelyParseInt(value);
        } else if (ELEMENT_TIP.equals(localName)) {
            currentRecipe.addTip(value);
        }
    }

    @Override
    protected RecipeDetailResult parsingEnded() {
        // The result wraps recipeList itself, and the per-recipe references are cleared so the
        // parser no longer points at the last recipe, ingredient or item.
        RecipeDetailResult detailResult = new RecipeDetailResult(recipeList, totalCount);
        currentRecipe = null;
        currentIngredient = null;
        currentNutrition = null;
        ingredients = null;
        return detailResult;
    }


}
