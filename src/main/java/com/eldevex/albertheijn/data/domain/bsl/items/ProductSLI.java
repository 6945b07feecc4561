package com.eldevex.albertheijn.data.domain.bsl.items;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.building.member.ShoppingListXMLBuilder;

/**
 * Single shopping list item that wraps a {@link Product} instance in a shoplistItem
 * 
 */
public class ProductSLI extends ShoppingListItemImpl
{
    private static final long  serialVersionUID = 1325417742406306634L;
    private Product            product;
    private String             mSource;

    /**
     * Construct shopping list item with the specific source tag. The source tag is used for identifying the item, as
     * we might have more than one type of shopping list item implementations wrap the same type of product, such as
     * ShoppingListItemImpl subclasses.
     * 
     * @param source
     *            the source tag used to identify this shopping list item.
     */
    public ProductSLI(String source)
    {
        super(source, ShoppingListItemType.SHOPPABLE);        
    }

    @Override
    public ShoppingListItem clone()
    {
        // Source code is kept but quantity and item id are reset to defaults.
        ProductSLI newItem = new ProductSLI(this.product, this.getSourceCode());        
        return newItem;
    }

    public ProductSLI(Product item, String source)
    {
        this(source);
        setProduct(item);
    }

    private Object readResolve()
    {
        // Restores a source code kept in this class's own field by older serialised forms.
        if (mSource != null)
        {
            setSourceCode(mSource);
        }
        if (getQuantity() == 0) {
        	setQuantity(1);
        }
        mType = ShoppingListItemType.SHOPPABLE;
        return this;
    }

    @Override
    public final String getTitle()
    {
        // Title follows the wrapped product and is null without one.
        return product != null ? product.getTitle() : null;
    }

    @Override
    public final void setTitle(String string)
    {
        // The title cannot be set here; the call is only logged.
        Log.d("ProductSLI->setTitle: You cannot change product title from a ProductSLI. Change the products title. ProductSLI gets its title from the Product it is representing");
    }

    @Override
    public boolean isEditable()
    {
        return false;
    }

    @Override
    public String toRESTXML()
    {
        // Throws when no product is set.
        return ShoppingListXMLBuilder.getItemXml(getType(), getSourceCode(), null, null, null, String.valueOf(getProduct().getHQID()), getTitle());
    }

    /**
     * Obtain the {@link Product} whose properties this shopping list item is wrapping. This returns the <b>current</b>
     * product instance, which might of course just have its internal state updated in case of <em>product updates</em>.
     * 
     * @return the representing product.
     */
    public final Product getProduct()
    {
        return product;
    }

    /**
     * Set the {@link Product} representation for this shopping list item.
     * 
     * @param product
     *            the product to represent, i.e. wrap.
     */
    public final void setProduct(Product product)
    {
        // Unlinks from the old product first so it stops referring to this item.
        if (this.product != null)
        {
            this.product.removeProductSLI(this);
        }
        this.product = product;
        if (product != null)
        {
            product.addProductSLI(this);
        }
    }

    @Override
    public boolean matchesItem(ShoppingListItem item)
    {
        boolean match;
        if (item == null)
        {
            match = false;
        }
        else if( item instanceof NoteSLI) {
            match = false;
        }
        else if (item instanceof ProductSLI)
        {
            match = ((ProductSLI) item).getProduct() != null && matchesProduct(((ProductSLI) item).getProduct());
        }
        else if (item instanceof CustomSLI || item instanceof RecipeIngredientSLI || item instanceof OwnRecipeIngredientSLI)
        {
            // Other shoppable kinds decide the match themselves so both sides use one rule.
            match = item.matchesItem(this);
        }
        else
        {
            match = false;
        }
        return match;
    }

    @Override
    public boolean matchesHQID(long hqid)
    {
        boolean match = false;
        if( product != null ) {
            long prodID = product.getHQID();
            match = (prodID == hqid);
        } else {
            match = false;
        }
        return match;
    }

    @Override
    public boolean matchesTitle(String title)
    {
        return getTitle() != null ? getTitle().toLowerCase().trim().equals(title.toLowerCase().trim()) : false;
    }

    @Override
    public boolean matchesProduct(Product product)
    {
        // Compares ids only; a null product throws.
        return matchesHQID(product.getHQID());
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
}
