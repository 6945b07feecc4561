/*
 * Process-wide holder of one RecipeIngredientFactory, created lazily on the first getInstance call
 * and keyed by String.
 */
package com.eldevex.albertheijn.data.factory;

import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;

public class RecipeIngredientFactory extends BaseCenterFactory<String, RecipeIngredient>
{
    
    private static RecipeIngredientFactory _instance = null;
    
    private RecipeIngredientFactory()
    {
    }
    
    private static synchronized void createInstance()
    {
        if (_instance == null)
        {
            _instance = new RecipeIngredientFactory();
        }
    }
    
    public static RecipeIngredientFactory getInstance()
    {
        if (_instance == null)
        {
            createInstance();
        }
        
        return _instance;
    }
}
