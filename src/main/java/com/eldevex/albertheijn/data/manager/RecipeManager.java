/*
 * Contract for recipe requests: details by one id or a list of ids, searches, top lists for a
 * Period, suggestions and rating. Every call except getRecipeIngredientSuggestions returns void.
 */
package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.data.domain.recipe.Period;
import com.eldevex.albertheijn.util.recipe.RecipeHelper;

import java.util.List;

/**
 * The Recipe manager. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.RecipeManagerImpl}.
 */
public interface RecipeManager {

    void getDetailedRecipe(String recipeID);

    void getDetailedRecipes(List<String> idsForQuery);

    void getRecipes(RecipeHelper.RecipeSearchRequest newRequest);

    void getTopRecipes(int maxResults, Period period);

    void getOblavikEachDay();

    List<String> getRecipeIngredientSuggestions(String text, int searchSize);

    void getOblavikRecipeSelection();

    void getRecipesWithEANCode();

    /**
     * The rating is a plain int and the recipe is passed whole.
     */
    void rateRecipe(DetailedRecipe aRecipe, int aRating);
}
