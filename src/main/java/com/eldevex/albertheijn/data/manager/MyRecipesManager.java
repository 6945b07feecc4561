package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.data.domain.recipe.Recipe;

/**
 * The member's favourite recipes. {@link #markRecipe} answers through the recipe listeners' receivedMarkRecipe.
 */
public interface MyRecipesManager {

    boolean checkFavorite(String recipeId);

    void markRecipe(Recipe recipe, boolean favorite);

    void clearRecipes();
}
