/*
 * Manages the user's own recipes: listing, loading, saving and deleting are delegated to
 * OwnRecipeDao, while ingredient suggestions come from a network autosuggest request whose XML
 * response is parsed into strings. Deleting a recipe first resets its image info and detaches any
 * shopping list line whose ingredient points at the recipe, and only then removes the recipe from
 * the DAO. The class also holds a temporary ingredient list in memory that callers set and read
 * back, kept for the life of this singleton.
 */
package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.dao.OwnRecipeDao;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListLine;
import com.eldevex.albertheijn.data.domain.bsl.items.OwnRecipeIngredientSLI;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.xml.parsing.recipe.RecipeIngredientsAutosuggestXmlParser;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class OwnRecipeManagerImpl implements OwnRecipeManager {

    private static final String ACTYPE_MIJN_RECEP = "MIJN_RECEP";

    private static final String PARAM_MAX_RESULTS = "maxResults";

    @Inject
    private ConnectionManager connectionManager;

    @Inject
    private OwnRecipeDao ownRecipeDao;

    @Inject
    private ShoppingListManager shoppingListManager;

    /**
     * Stores the caller's list object itself, so changes the caller makes to that list afterwards
     * are visible here. Null until setTempIngredients is first called.
     */
    private List<OwnRecipeIngredient> tempIngredients;

    @Override
    public List<OwnRecipe> getOwnRecipes() {
        return ownRecipeDao.getOwnRecipes(null, null, false);
    }

    @Override
    public OwnRecipe getOwnRecipe(int id) {
        return ownRecipeDao.getOwnRecipe(id, true);
    }

    @Override
    public void addOwnRecipe(OwnRecipe ownRecipe) {
        // The same call serves new and existing recipes; the DAO decides between insert and
        // update.
        ownRecipeDao.saveOrUpdateOwnRecipe(ownRecipe);
    }

    @Override
    public void deleteOwnRecipe(OwnRecipe ownRecipe) {
        // Only the passed object's image info is replaced, with an ImageInfo built from null and
        // two zeros.
        deleteOwnRecipeImage(ownRecipe);

        // make sure no SLI has recipeID set for this recipe
        List<ShoppingListLine> lines = shoppingListManager.getShoppingList().getLines();
        // Matching lines stay in the shopping list: their recipe id becomes -1 and they are marked
        // updated, so they outlive the recipe as detached items.
        for (ShoppingListLine line : lines) {
            OwnRecipeIngredientSLI ingredient = line.getOwnRecipeIngredientSLI();
            // The null check skips lines that are not own-recipe ingredients. Example: when
            // deleting recipe 7, only lines whose ingredient has recipe id 7 are changed.
            if (ingredient != null && ingredient.getOwnRecipeIngredient().getRecipeId() == ownRecipe.getId()) {
                line.getOwnRecipeIngredientSLI().getOwnRecipeIngredient().setRecipeId(-1);
                line.setUpdated(true);
            }
        }

        // The DAO delete comes after the lines are detached, so no line is left pointing at a
        // deleted recipe id.
        ownRecipeDao.deleteOwnRecipe(ownRecipe);
    }

    private void deleteOwnRecipeImage(OwnRecipe ownRecipe) {
    	ownRecipe.setImage(new ImageInfo(null, 0, 0));
    }

    @Override
    public void deleteAllOwnRecipes() {
        // Each recipe goes through deleteOwnRecipe, so every one also has its shopping list lines
        // detached; with no recipes nothing happens.
        List<OwnRecipe> ownRecipes = getOwnRecipes();
        for (OwnRecipe ownRecipe : ownRecipes) {
            deleteOwnRecipe(ownRecipe);
        }
    }

    @Override
    public List<String> getRecipeIngredientSuggestions(String searchText, int maxResults) {
        List<String> autoSuggest;

        // set url parameters ...
        UrlParameters urlParameters = new UrlParameters();
        // The search text and the result limit are sent as query parameters, while the suggestion
        // type goes in the action parameters of the MY_LIST_AUTOSUGGEST task.
        urlParameters.add("text", searchText);
        urlParameters.add(PARAM_MAX_RESULTS, maxResults);

        // ... and action parameters
        ConnectionTaskActionParameters actionParameters = new ConnectionTaskActionParameters();
        actionParameters.put("autoCompleteType", ACTYPE_MIJN_RECEP);

        ConnectionGetTask task = new ConnectionGetTask(ConnectionTaskAction.MY_LIST_AUTOSUGGEST, actionParameters, urlParameters);
        Response response = connectionManager.performTask(task);

        try {
            RecipeIngredientsAutosuggestXmlParser xmlParser = new RecipeIngredientsAutosuggestXmlParser();
            // The raw cast treats whatever the parser returns as a List<String> without checking
            // its elements; any exception during parsing makes the method return null.
            autoSuggest = (List) xmlParser.parseResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            autoSuggest = null;
        }

        return autoSuggest;
    }

    @Override
    public List<OwnRecipeIngredient> getTempIngredients() {
        // Never returns null: when no list was set, a new empty list is returned on each call, so
        // items added to it are not kept.
        return tempIngredients != null ? tempIngredients : new ArrayList<OwnRecipeIngredient>();
    }

    @Override
    public void setTempIngredients(List<OwnRecipeIngredient> origList) {
        tempIngredients = origList;
    }
}
