/*
 * Serializable ingredient record that plugs into a factory of shared instances through getKey and
 * copy. getKey joins the search term and the recipe ID. copy overwrites all five fields from
 * another ingredient. readResolve replaces each deserialized object with whatever the factory's
 * registerInstance returns for it, so the object a caller gets back from a stream is the one the
 * factory hands out.
 */
package com.eldevex.albertheijn.data.domain.recipe;

import com.eldevex.albertheijn.data.factory.BaseCentreFactoryObject;
import com.eldevex.albertheijn.data.factory.RecipeIngredientFactory;

import java.io.Serializable;

public class RecipeIngredient implements Serializable, BaseCentreFactoryObject<String, RecipeIngredient> {

    private static final long serialVersionUID = -7613526998470943652L;

    private int quantity;
    private String recipeID;
    private String searchTerm;
    private String description;
    private String productID;

    public RecipeIngredient() {
        super();
    }

    public RecipeIngredient(final String recipeID, final String productId, final int quantity, final String description,
            final String searchTerm) {
        super();
        this.quantity = quantity;
        this.recipeID = recipeID;
        this.searchTerm = searchTerm;
        this.description = description;
        this.productID = productId;
    }

    /**
     * Java serialization calls this after reading the fields and uses its return value as the
     * deserialized result. Its name, its empty parameter list and its Object return type must stay
     * as they are for serialization to find it.
     */
    private Object readResolve() {
        return RecipeIngredientFactory.getInstance().registerInstance(this);
    }

    public final int getQuantity() {
        return quantity;
    }

    public final String getRecipeID() {
        return recipeID;
    }

    public final String getSearchTerm() {
        return searchTerm;
    }

    public final String getDescription() {
        return description;
    }

    public final String getProductID() {
        return productID;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setRecipeID(String recipeId) {
        this.recipeID = recipeId;
    }

    public final void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setProductID(String productId) {
        this.productID = productId;
    }

    @Override
    public void copy(RecipeIngredient other) {
        setDescription(other.getDescription());
        setProductID(other.getProductID());
        setQuantity(other.getQuantity());
        setRecipeID(other.getRecipeID());
        setSearchTerm(other.getSearchTerm());
    }

    @Override
    public String getKey() {
        // Joins the two values with no separator; for example, search term milk and recipe ID 42
        // give milk42. A null part appears as the text null.
        return getSearchTerm() + getRecipeID();
    }

}
