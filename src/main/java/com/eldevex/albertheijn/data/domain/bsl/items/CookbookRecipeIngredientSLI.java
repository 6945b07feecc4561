/*
 * Wraps a cookbook recipe ingredient as a SHOPPABLE list item with source tag CBR, taking its
 * title from the ingredient's description so the title cannot be set directly. Matching against
 * items, products, recipe ingredients and own-recipe ingredients all ends in a trimmed,
 * case-insensitive title comparison, and notes never match. The backend XML carries the
 * ingredient's recipe id and search term along with the title.
 */
package com.eldevex.albertheijn.data.domain.bsl.items;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.cookbook.CookbookRecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.xml.building.member.ShoppingListXMLBuilder;

/**
 * Single shoppping list item that wraps a {@link CookbookRecipeIngredient} in a shoplistItem
 * 
 */
public class CookbookRecipeIngredientSLI extends ShoppingListItemImpl
{
    
    private static final long  serialVersionUID = -6030294371048459280L;
    private CookbookRecipeIngredient ingredient;
    /**
     * Grouping key that is only stored and returned here; clone does not copy it and toRESTXML
     * does not send it.
     */
    private String             groupId;
    
    @Override
    public ShoppingListItem clone()
    {
        // Only the ingredient reference is shared with the copy; group id, item id and quantity
        // start fresh.
        CookbookRecipeIngredientSLI newItem = new CookbookRecipeIngredientSLI(ingredient);        
        return newItem;
    }
               
    public CookbookRecipeIngredientSLI(CookbookRecipeIngredient ingredient)
    {
        super("CBR", ShoppingListItemType.SHOPPABLE);
        this.ingredient = ingredient;
    }
    
    /**
     * Run after deserialization; it resets the type to SHOPPABLE and returns the same object.
     */
    private Object readResolve()
    {
        mType = ShoppingListItemType.SHOPPABLE;
        return this;
    }
    
    /**
     * @return the ingredient
     */
    public final CookbookRecipeIngredient getRecipeIngredient()
    {
        return ingredient;
    }
    
    /**
     * @param {@link CookbookRecipeIngredient} the ingredient to set
     */
    public final void setRecipeIngredient(CookbookRecipeIngredient ingredient)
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
    
    /**
     * Requires a non-null ingredient; the title follows the ingredient's description, which is why
     * setTitle ignores its argument.
     */
    @Override
    public String getTitle()
    {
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
        // Null and NoteSLI give false; any other item is compared by its title, so " Melk "
        // against "melk" matches.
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
    	return (getTitle() != null ? getTitle().toLowerCase().trim().equals(title.toLowerCase().trim()) : false);
    }

    @Override
    public boolean matchesProduct(Product product)
    {
        // A null product gives false; otherwise the product's title is compared the same trimmed,
        // case-insensitive way.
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
        // Uses the literal CBR instead of getSourceCode, so a source set through setSourceCode
        // does not appear in the XML; the ingredient must be non-null.
        return ShoppingListXMLBuilder.getItemXml(getType(), "CBR", ingredient.getRecipeID(), ingredient.getSearchTerm(), null, null, getTitle()); 
    }

}
