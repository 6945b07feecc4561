/*
 * Models a free-text SHOPPABLE list item that can be linked to a Product, with the link kept in
 * both directions by registering the item on the product. When linked, matching and the backend
 * XML use the product's HQID; otherwise they fall back to the item's own title. Deserialization
 * restores the source tag, a quantity of at least 1 and the SHOPPABLE type.
 */
package com.eldevex.albertheijn.data.domain.bsl.items;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.xml.building.member.ShoppingListXMLBuilder;

/**
 * ShoppingListItem implementation wrapping simple text items
 * 
 */
public class CustomSLI extends ShoppingListItemImpl
{
    private static final long serialVersionUID = -5963186982715193576L;

    /**
     * Read only in readResolve, where a non-null value is copied into the base source tag.
     */
    private String            mSourceCode;
    protected Product         product          = null;
    private boolean           inBonus          = false;

    public CustomSLI(String sourceCode)
    {
        super(sourceCode, ShoppingListItemType.SHOPPABLE);
    }

    @Override
    public ShoppingListItem clone()
    {
        // Copies the title and links the copy to the same product, which registers the copy with
        // that product too; inBonus and quantity are not copied.
        CustomSLI newItem = new CustomSLI(this.getSourceCode());
        newItem.mTitle = mTitle;
        newItem.setProduct(product);
        return newItem;
    }

    public void setInBonus(boolean inBonus)
    {
        this.inBonus = inBonus;
    }

    public boolean isInBonus()
    {
        return inBonus;
    }

    private Object readResolve()
    {
        if (mSourceCode != null)
        {
            setSourceCode(mSourceCode);
        }
        // Field initializers do not run on deserialization, so a stream without a quantity leaves
        // 0 here; it is raised to 1.
        if (getQuantity() == 0) {
        	setQuantity(1);
        }
        mType = ShoppingListItemType.SHOPPABLE;
        return this;
    }

    public boolean hasProduct()
    {
        return product != null;
    }

    public void setProduct(Product product_)
    {
        // Detaching from the old product before reassigning keeps that product from still listing
        // this item; passing null just unlinks.
        if (product != null)
        {
            product.removeCustomSLI(this);
        }

        product = product_;

        if (product_ != null)
            product_.addCustomSLI(this);
    }

    public Product getProduct()
    {
        return product;
    }

    @Override
    public boolean matchesItem(ShoppingListItem item)
    {
        // The item must be non-null, because the fallback branches call getTitle on it.
        boolean match;
        if( item instanceof NoteSLI ) {
            match = false;
        } else if (item instanceof ProductSLI) {
            Product product = ((ProductSLI) item).getProduct();
            match = matchesProduct(product);
        } else if (item instanceof CustomSLI) {
            Product product = ((CustomSLI) item).getProduct();
            if (product != null) {
            	match = matchesProduct(product);
            } else {
            	match = matchesTitle(item.getTitle());
            }
        } else if (item instanceof RecipeIngredientSLI) {
            // Delegates to the ingredient item, which compares its title with this item's title.
            match = ((RecipeIngredientSLI) item).matchesItem(this);
        } else {
            match = matchesTitle(item.getTitle());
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
        }
        
        return match;
    }

    @Override
    public boolean matchesTitle(String title)
    {
        // Both this item's title and the argument must be non-null; the comparison trims and
        // ignores case.
        return getTitle().toLowerCase().trim().equals(title.toLowerCase().trim());
    }

    @Override
    public boolean matchesProduct(Product product)
    {
        boolean match = false;
        if (product == null)
        {
            match = false;
        }
        else if (getProduct() != null)
        {
            // A linked item matches only by HQID: linked id 42 matches any product with id 42,
            // whatever its title.
            match = (getProduct().getHQID() == product.getHQID());
        }
        else
        {
            match = matchesTitle(product.getTitle());
        }
        return match;
    }
    
    @Override
    public String toRESTXML()
    {
        Product product = getProduct();
        // Without a linked product, the base XML with only the source and title is used.
        return product != null ? ShoppingListXMLBuilder.getItemXml(getType(), getSourceCode(), null, null, null, String.valueOf(product.getHQID()), getTitle()) : super.toRESTXML(); 
    }
}
