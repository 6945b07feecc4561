/*
 * A recipe ingredient with quantity, recipe, product, description and search term fields. It is
 * registered with the CookbookRecipeIngredientFactory singleton, so that each key maps to one
 * shared instance. The key is built from the search term and the recipe ID. When an instance is
 * deserialized, readResolve hands it to the factory, and the caller gets back the already
 * registered instance if one exists.
 */
package com.eldevex.albertheijn.data.domain.recipe.cookbook;

import com.eldevex.albertheijn.data.factory.BaseCentreFactoryObject;
import com.eldevex.albertheijn.data.factory.CookbookRecipeIngredientFactory;

import java.io.Serializable;

public class CookbookRecipeIngredient implements Serializable, BaseCentreFactoryObject<String, CookbookRecipeIngredient>
{
    private static final long serialVersionUID = -7613526998470943652L;
    
    private int               quantity;
    private String            recipeID;
    
    private String            searchTerm;
    private String            description;
    private String            productID;
    
    public CookbookRecipeIngredient()
    {
    }
    
    public CookbookRecipeIngredient(String recipeID, String productID, int quantity,
                                    String description, String searchTerm)
    {
        this.quantity = quantity;
        this.recipeID = recipeID;
        this.searchTerm = searchTerm;
        this.description = description;
        this.productID = productID;
    }
    
    /**
     * Runs after deserialization. If no entry has this key, this object is stored and returned.
     * Otherwise the stored instance is returned. Its fields are first overwritten from this copy
     * when it is a different object, because equals is not overridden here.
     */
    private Object readResolve()
    {
        return CookbookRecipeIngredientFactory.getInstance().registerInstance(this);
    }
    
    public final int getQuantity()
    {
        return quantity;
    }
    
    public final String getRecipeID()
    {
        return recipeID;
    }
    
    public final String getSearchTerm()
    {
        return searchTerm;
    }
    
    public final String getDescription()
    {
        return description;
    }
    
    public final String getProductID()
    {
        return productID;
    }
    
    public final void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }
    
    public final void setRecipeID(String recipeID)
    {
        this.recipeID = recipeID;
    }
    
    public final void setSearchTerm(String searchTerm)
    {
        this.searchTerm = searchTerm;
    }
    
    public final void setDescription(String description)
    {
        this.description = description;
    }
    
    public final void setProductID(String productID)
    {
        this.productID = productID;
    }
    
    @Override
    public void copy(CookbookRecipeIngredient source)
    {
        // The factory calls this to refresh the registered instance. Every field is taken from
        // source, key fields included.
        this.setDescription(source.getDescription());
        this.setProductID(source.getProductID());
        this.setQuantity(source.getQuantity());
        this.setRecipeID(source.getRecipeID());
        this.setSearchTerm(source.getSearchTerm());
        
    }
    
    @Override
    public String getKey()
    {
        // Plain concatenation, so search term "ui" and recipe "12" give "ui12", and a null part
        // appears as "null". The factory map keeps the key that was used at registration, so later
        // setter calls do not move the entry.
        return (getSearchTerm() + getRecipeID());
    }
    
}
