/*
 * Callbacks for many kinds of recipe data, such as selections, details, search results and single
 * search items, top recipes by period, ratings, and ingredient suggestions. receivedRecipeError is
 * the general failure method.
 */
package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.recipe.Period;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelection;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.util.List;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface RecipeListener {

    void receivedOblavikRecipeSelection(Object sender, RecipeSelection selection);

    void receivedDetailedRecipes(Object sender, RecipeDetailResult results);

    void receivedRecipeError(Object sender, AppieError error);

    void receivedRecipeIngredientSuggestions(Object sender, List<String> suggestions);

    void receivedRecipeRating(Object sender, String recipeId, RecipeRatingResult rating);

    void receivedRecipeSearchResults(Object sender, RecipeSearchResult results);

    void receivedTopRecipes(Object sender, Period period, List<Recipe> recipe);

    void receivedOblavikEachDay(Object sender, List<Recipe> recipe);

    /**
     * Unlike receivedRecipeRating, the result of saving a rating carries its own AppieError next
     * to the rating.
     */
    void receivedSavedRating(Object sender, String recipeId, RecipeRatingResult rating, AppieError error);

    /**
     * Matches what MyRecipesManagerImpl hands to postReceivedMarkRecipe: the requested flag, and
     * an error that is null on success and holds only the action on failure.
     */
    void receivedMarkRecipe(Object sender, boolean favorite, AppieError error);

    void receivedRecipeSearchItemResult(Object sender, Recipe result);
}
