/*
 * Process-wide holder of one CookbookRecipeIngredientFactory. It is created on the first
 * getInstance call and serves as the registry that deserialized ingredients resolve against.
 */
package com.eldevex.albertheijn.data.factory;

import com.eldevex.albertheijn.data.domain.recipe.cookbook.CookbookRecipeIngredient;

public class CookbookRecipeIngredientFactory extends BaseCenterFactory<String, CookbookRecipeIngredient>
{
    
    private static CookbookRecipeIngredientFactory _instance = null;
    
    private CookbookRecipeIngredientFactory()
    {
    }
    
    private static synchronized void createInstance()
    {
        if (_instance == null)
        {
            _instance = new CookbookRecipeIngredientFactory();
        }
    }
    
    /**
     * The null test is repeated inside createInstance, under the class lock, so two racing callers
     * cannot build two factories.
     */
    public static CookbookRecipeIngredientFactory getInstance()
    {
        if (_instance == null)
        {
            createInstance();
        }
        
        return _instance;
    }
}
