/*
 * Contract for the member's own recipes: listing them, fetching one by int id, adding and deleting
 * them, ingredient suggestions, and a temporary ingredient list held between calls.
 */
package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;

import java.util.List;

/**
 * The OwnRecipe manager. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.OwnRecipeManagerImpl}.
 */
public interface OwnRecipeManager {

    List<OwnRecipe> getOwnRecipes();

    /**
     * The id is the one OwnRecipe holds, which stays -1 until the recipe is stored.
     */
    OwnRecipe getOwnRecipe(int id);

    void addOwnRecipe(OwnRecipe ownRecipe);

    void deleteOwnRecipe(OwnRecipe ownRecipe);

    void deleteAllOwnRecipes();

    List<String> getRecipeIngredientSuggestions(String searchText, int maxResults);

    List<OwnRecipeIngredient> getTempIngredients();

    void setTempIngredients(List<OwnRecipeIngredient> origList);
}
