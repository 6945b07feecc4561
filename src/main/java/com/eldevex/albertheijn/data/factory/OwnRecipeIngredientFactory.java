/*
 * Process-wide holder of one OwnRecipeIngredientFactory. It is created lazily through getInstance
 * and keyed by the Integer ingredient ID.
 */
package com.eldevex.albertheijn.data.factory;

import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;

public class OwnRecipeIngredientFactory extends BaseCenterFactory<Integer, OwnRecipeIngredient>
{
    
    private static OwnRecipeIngredientFactory _instance = null;
    
    private OwnRecipeIngredientFactory()
    {
    }
    
    private static synchronized void createInstance()
    {
        if (_instance == null)
        {
            _instance = new OwnRecipeIngredientFactory();
        }
    }
    
    /**
     * createInstance checks null again under the class lock before it builds the factory.
     */
    public static OwnRecipeIngredientFactory getInstance()
    {
        if (_instance == null)
        {
            createInstance();
        }
        
        return _instance;
    }
}
