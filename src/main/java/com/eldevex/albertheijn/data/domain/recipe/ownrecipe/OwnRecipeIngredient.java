/*
 * A user-made recipe ingredient holding a description, an ingredient ID and a recipe ID. It is
 * keyed by the ingredient ID for use with a BaseCenterFactory, and copy overwrites all three
 * fields.
 */
package com.eldevex.albertheijn.data.domain.recipe.ownrecipe;

import com.eldevex.albertheijn.data.factory.BaseCentreFactoryObject;

import java.io.Serializable;

public class OwnRecipeIngredient implements Serializable, BaseCentreFactoryObject<Integer, OwnRecipeIngredient>
{
    private static final long serialVersionUID = 1L;
    
    private String description;
    /**
     * -1 until it is set. Every unset ingredient therefore has key -1 and would fall on the same
     * factory entry.
     */
    private int ingredientId = -1;
    
    private int recipeId;
    
    public int getRecipeId()
    {
        return recipeId;
    }
    
    public void setRecipeId(int recipeId)
    {
        this.recipeId = recipeId;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    public void setIngredientId(int ingredientId)
    {
        this.ingredientId = ingredientId;
    }
    
    public int getIngredientId()
    {
        return ingredientId;
    }
    
    @Override
    public void copy(OwnRecipeIngredient source)
    {
        this.setIngredientId(source.getIngredientId());
        this.setRecipeId(source.getRecipeId());
        this.setDescription(source.getDescription());
    }
    
    @Override
    public Integer getKey()
    {
        // Autoboxed to Integer for the map lookup.
        return getIngredientId();
    }
}
