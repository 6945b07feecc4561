package com.eldevex.albertheijn.data.domain.bsl.items;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;

/**
 * A simple shopping list item implementation, whose responsibility is to wrap text only. This is especially suited for
 * notes in the shopping list.
 * 
 */
public class NoteSLI extends ShoppingListItemImpl
{
    private static final long  serialVersionUID = -6666644669403544831L;
    private String             mSourceCode;
    
    public NoteSLI()
    {
        // Typed NOTE, so isShoppable is false and every match method here returns false.
        super("TXT", ShoppingListItemType.NOTE);
    }

    @Override
    public boolean isEditable()
    {
        return true;
    }
    
    @Override
    public boolean matchesItem(ShoppingListItem item)
    {
        return false;
    }

    @Override
    public boolean matchesProduct(Product product)
    {
        return false;
    }
    
    @Override
    public boolean matchesIngredient(RecipeIngredient ingredient)
    {
        return false;
    }
}
