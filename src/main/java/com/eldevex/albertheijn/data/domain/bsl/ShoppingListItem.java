/*
 * Defines what every shopping list entry provides: an id, quantity, title and source code with
 * setters, editable and shoppable flags, and a type tag. It also declares match tests against a
 * product, recipe ingredient, own-recipe ingredient, another item, a numeric id and a title, plus
 * a copy and an XML form.
 */
package com.eldevex.albertheijn.data.domain.bsl;

import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;

import java.io.Serializable;

public interface ShoppingListItem extends Serializable {

	String getItemId();
    int getQuantity();
    String getTitle();
    String getSourceCode();
    boolean isEditable();
    boolean isShoppable();

    ShoppingListItemType getType();
    
    boolean matchesProduct(Product product);
    boolean matchesIngredient(RecipeIngredient recipeIngredient);
    boolean matchesOwnIngredient(OwnRecipeIngredient ingredient);
    boolean matchesItem(ShoppingListItem item);
    boolean matchesHQID(long hqId);
    boolean matchesTitle(String title);

    void setItemId(String itemId);
    void setQuantity(int quantity);
    void setTitle(String title);
    void setSourceCode(String sourceCode);

    /**
     * Redeclared here with this interface as the return type, so callers get a typed copy without
     * casting from Object.
     */
    ShoppingListItem clone();
    String toRESTXML();
}
