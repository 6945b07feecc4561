package com.eldevex.albertheijn.data.domain.bsl.items;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.xml.building.member.ShoppingListXMLBuilder;

/**
 * This is a base implementation of a ShoppingListItem, which can be extended and further specialized where needed
 * or desired for subclasses. Otherwise one can also be content with using the publicly available constructor.
 * 
 */
public class ShoppingListItemImpl implements ShoppingListItem
{
    private static final long serialVersionUID = -8833936966366568987L;

    private String            itemId;
    private String            mSource;
    /**
     * A simple field member that can be set and obtained using getTitle and setTitle.
     */
    protected String          mTitle;
    /**
     * The ShoppingListItemType value that this item is tagged with. See the ShoppingListItemType enum for more
     * information.
     */
    protected ShoppingListItemType mType;
    /**
     * New items start at quantity one.
     */
    private int quantity = 1;

    /**
     * Construct shopping list item with the specific source and type, which always must be set to identify an item. The
     * source tag indicates the backend source of the item, whereas the type specifies the type of the item. Refer to
     * {@link #getSourceCode()} for the source and {@link #getType()} for the type.
     * 
     * @param source
     *            the tag to set to identify this shopping list item w.r.t. backend processing.
     * @param type
     *            the shopping list item type.
     */
    public ShoppingListItemImpl(final String source, final ShoppingListItemType type)
    {
        this.mSource = source;
        this.mType = type;
    }

    @Override
    public ShoppingListItem clone()
    {
        // Only source, type and title are copied; quantity resets to one and item id to null.
        ShoppingListItemImpl newItem = new ShoppingListItemImpl(this.mSource, this.mType);
        newItem.mTitle = this.mTitle;
        return newItem;
    }
    
    @Override
    public final String getSourceCode()
    {
        return this.mSource;
    }
    
    @Override
    public final void setSourceCode(String sourceCode)
    {
        this.mSource = sourceCode;
    }

    @Override
    public String getTitle()
    {
        return this.mTitle;
    }

    @Override
    public final ShoppingListItemType getType()
    {
        return this.mType;
    }

    @Override
    public boolean isEditable()
    {
        // "Generic" shopping list items cannot be edited, only subclasses can.
        return false;
    }

    @Override
    public final boolean isShoppable()
    {
        // Only SHOPPABLE counts; NOTE and GROUP items are not shoppable.
        return getType() ==ShoppingListItemType.SHOPPABLE;
    }

    @Override
    public void setTitle(String string)
    {
        this.mTitle = string;
    }

    @Override
    public String toRESTXML()
    {
        return ShoppingListXMLBuilder.getItemXml(getType(), getSourceCode(), null, null, null, null, getTitle());
    }


    @Override
    public boolean matchesItem(ShoppingListItem item)
    {
        // By default, we say that items must have the same title for a match
        // using the matchesTitle. To be absolutely sure, subclasses should implement matching on any other strong
        // identifying IDs that this class holds.
        return item != null ? (item instanceof NoteSLI ? false : matchesTitle(item.getTitle())) : false;
    }

    @Override
    public boolean matchesProduct(Product product)
    {
        return product != null ? matchesTitle(product.getTitle()) : false;
    }    

    @Override
    public boolean matchesIngredient(RecipeIngredient ingredient)
    {
        return ingredient != null ? matchesTitle(ingredient.getDescription()) : false;
    }

    @Override
    public boolean matchesOwnIngredient(OwnRecipeIngredient ingredient)
    {
        return ingredient != null ? matchesTitle(ingredient.getDescription()) : false;
    }
    
    @Override
    public boolean matchesTitle(String title)
    {
        // Exact, case-sensitive comparison; subclasses mostly relax this to ignore case and
        // spaces.
        return getTitle() != null ? getTitle().equals(title) : false;
    }
    
    @Override
    public boolean matchesHQID(long hqid)
    {
        // Base items carry no product id, so no id matches.
        return false;
    }

    @Override
    public String getItemId()
    {
        return this.itemId;
    }

    @Override
    public void setItemId(String id)
    {
        this.itemId = id;
    }
    
    @Override
    public int getQuantity()
    {
    	return quantity;
    }
    	
    @Override
    public void setQuantity(int quantity)
    {
    	this.quantity = quantity;
    }
}
