/*
 * Wraps a user's own recipe ingredient as a SHOPPABLE list item with source tag MYR, whose title
 * is always the ingredient's description. It never matches by HQID, so every item, product and
 * ingredient match is a trimmed, case-insensitive title comparison, with notes and null arguments
 * giving false. Both deserialization and XML building restore a missing source tag to MYR.
 */
package com.eldevex.albertheijn.data.domain.bsl.items;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.xml.building.member.ShoppingListXMLBuilder;

/**
 * Single shopping list item that wraps a {@link OwnRecipeIngredient} in a shopping list item.
 * 
 */
public class OwnRecipeIngredientSLI extends ShoppingListItemImpl
{
    private static final long  serialVersionUID = -5681726970365517488L;
    private OwnRecipeIngredient ingredient;
    /**
     * Grouping key that is only stored and returned here; clone does not copy it and it is not
     * sent in the XML.
     */
    private String             groupId;
    
    @Override
    public ShoppingListItem clone()
    {
        // Only the ingredient reference is shared with the copy; group id, item id and quantity
        // start fresh.
        OwnRecipeIngredientSLI newItem = new OwnRecipeIngredientSLI(ingredient);        
        return newItem;
    }
    
    public OwnRecipeIngredientSLI(OwnRecipeIngredient ingredient)
    {
        super("MYR", ShoppingListItemType.SHOPPABLE);
        this.ingredient = ingredient;
    }
    
    private Object readResolve()
    {
        // A restored item with no source tag gets MYR, and a quantity of 0 left by a stream
        // without a quantity field becomes 1, before the type is forced to SHOPPABLE.
        if (getSourceCode() == null)
        {
            setSourceCode("MYR");
        }
        if (getQuantity() == 0) {
        	setQuantity(1);
        }
        mType = ShoppingListItemType.SHOPPABLE;
        return this;
    }
    
    /**
     * @return the ingredient
     */
    public final OwnRecipeIngredient getOwnRecipeIngredient()
    {
        return ingredient;
    }
    
    /**
     * @param {@link OwnRecipeIngredient} the ingredient to set
     */
    public final void setOwnRecipeIngredient(OwnRecipeIngredient ingredient)
    {
        this.ingredient = ingredient;
    }
    
    @Override
    public void setTitle(String string)
    {
        //Do nothing, but override
    }
    
    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }
    
    public String getGroupId()
    {
        return groupId;
    }
    
    @Override
    public String getTitle()
    {
        // Requires a non-null ingredient; setTitle ignores its argument because the title always
        // comes from here.
        return ingredient.getDescription();
    }
    
    @Override
    public boolean isEditable()
    {
        return false;
    }

    @Override
    public boolean matchesItem(ShoppingListItem item)
    {
        // Null and NoteSLI give false; anything else matches on title, so "Eieren " matches
        // "eieren".
        return (item != null ? (item instanceof NoteSLI ? false : matchesTitle(item.getTitle())) : false);
    }

    @Override
    public boolean matchesHQID(long hqid)
    {
        return false;
    }

    @Override
    public boolean matchesTitle(String title)
    {
        // An item whose ingredient has no description never matches; otherwise the argument must
        // be non-null.
        return (getTitle() != null ? getTitle().toLowerCase().trim().equals(title.toLowerCase().trim()) : false);
    }

    @Override
    public boolean matchesProduct(Product product)
    {
        // Since matchesHQID is always false here, products match on title alone.
        return (product != null ? matchesTitle(product.getTitle()) : false);
    }

    @Override
    public boolean matchesIngredient(RecipeIngredient ingredient)
    {
        return (ingredient != null ? matchesTitle(ingredient.getDescription()) : false);
    }
    
    @Override
    public boolean matchesOwnIngredient(OwnRecipeIngredient ingredient)
    {
        return (ingredient != null ? matchesTitle(ingredient.getDescription()) : false);
    }
    
    @Override
    public String toRESTXML()
    {
        // Repairs a null source the same way readResolve does, so the XML never carries a null
        // source.
        if (getSourceCode() == null)
        {
            setSourceCode("MYR");
        }
        // Only the ingredient title is sent over.
        return ShoppingListXMLBuilder.getItemXml(getType(), getSourceCode(), null, null, null, null, getTitle()); 
    }
}
