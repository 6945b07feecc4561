package com.eldevex.albertheijn.data.dao;

import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;

import java.util.List;

/**
 * The standard read, edit, delete, update Recipe DAO for the own recipes.
 */
public interface OwnRecipeDao {
    /**
     * Gets the own recipe from the default data source.
     * @param recipeId The recipe id.
     * @param includeImages If the images should be loaded immediately.
     * @return The OwnRecipe.
     */
    OwnRecipe getOwnRecipe(int recipeId, boolean includeImages);

    /**
     * Gets the ownrecipes from the default data source.
     * @param from The ownrecipes from.
     * @param amount The number of ownrecipes.
     * @param includeImage If the imagedata should be loaded.
     * @return The list of ownrecipes.
     */
    List<OwnRecipe> getOwnRecipes(Integer from, Integer amount, boolean includeImage);

    /**
     * Saves the ownrecipe in the default data source or overwrites it.
     * The image gets saved when it is not null.
     * @param ownRecipe The ownrecipe.
     */
    void saveOrUpdateOwnRecipe(OwnRecipe ownRecipe);

    /**
     * Deletes a ownrecipe from the ownrecipes.
     * @param ownRecipe The ownrecipe to delete.
     */
    void deleteOwnRecipe(OwnRecipe ownRecipe);

    /**
     * Deletes all ownrecipes from the ownrecipes.
     */
    void deleteAllOwnRecipes();
}
