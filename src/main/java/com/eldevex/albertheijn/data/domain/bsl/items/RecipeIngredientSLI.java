/*
 * Wraps a recipe ingredient as a SHOPPABLE list item with source tag AHR, taking its title from
 * the ingredient's description so the title cannot be set directly. Matching against items,
 * products and ingredients all ends in a trimmed, case-insensitive title comparison, and notes and
 * null arguments give false. Deserialization restores a missing source tag to AHR and a zero
 * quantity to 1, and the backend XML carries the recipe id and search term with the title.
 */
package com.eldevex.albertheijn.data.domain.bsl.items;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.xml.building.member.ShoppingListXMLBuilder;

/**
 * Single shopping list item that wraps a {@link RecipeIngredient} in a shoplistItem
 * 
 */
public class RecipeIngredientSLI extends ShoppingListItemImpl
{
    private static final long  serialVersionUID = -480496634586615304L;
    private RecipeIngredient   ingredient;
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
        RecipeIngredientSLI newItem = new RecipeIngredientSLI(ingredient);        
        return newItem;
    }
    
    public RecipeIngredientSLI(RecipeIngredient ingredient)
    {
        super("AHR", ShoppingListItemType.SHOPPABLE);
        this.ingredient = ingredient;
    }
    
    private Object readResolve()
    {
        // Field initializers do not run on deserialization, so a null source or a zero quantity
        // from the stream is replaced here by AHR and 1.
        if (getSourceCode() == null)
        {
            setSourceCode("AHR");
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
    public final RecipeIngredient getRecipeIngredient()
    {
        return ingredient;
    }
    
    /**
     * @param {@link RecipeIngredient} the ingredient to set
     */
    public final void setRecipeIngredient(RecipeIngredient ingredient)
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
        // Null and NoteSLI give false; anything else matches on title. CustomSLI and ProductSLI
        // delegate their matching with this item to this method.
        return (item != null ? (item instanceof NoteSLI ? false : matchesTitle(item.getTitle())) : false);
    }

    @Override
    public boolean matchesHQID(long hqid)
    {
    	return (ingredient != null && ingredient.getProductID() != null) ? false /* TODO */ : false;
    }

    @Override
    public boolean matchesTitle(String title)
    {
    	// Trimmed and case-insensitive, so "Ui " matches "ui"; an item without a description never
    	// matches.
    	return (getTitle() != null ? getTitle().toLowerCase().trim().equals(title.toLowerCase().trim()) : false);
    }

    @Override
    public boolean matchesProduct(Product product)
    {
        return (product != null ? matchesHQID(product.getHQID()) || matchesTitle(product.getTitle()) : false);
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
        // Unlike the cookbook item, this uses getSourceCode, so a changed source tag is sent; the
        // ingredient must be non-null.
        return ShoppingListXMLBuilder.getItemXml(getType(), getSourceCode(), ingredient.getRecipeID(), ingredient.getSearchTerm(), null, null, getTitle()); 
    }
}
