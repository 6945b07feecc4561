/*
 * Represents a bonus promotion as a GROUP-type shopping list entry that holds the promotion object
 * plus its own hqId and title. Items are built either from a promotion, with source tag BNS, or
 * from an explicit source tag, and deserialization sets the type back to GROUP. Matching against
 * another list item compares the stored hqId, while matching against a raw id compares the
 * promotion's own id. Product, ingredient and own-ingredient matches never succeed, and the XML
 * sent to the backend carries the type, source, hqId and title.
 */
package com.eldevex.albertheijn.data.domain.bsl.items;

import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.xml.building.member.ShoppingListXMLBuilder;

/**
 * ShoppingListItem implementation wrapping interaction of shoplist with bonuspromotions.
 * 
 */
public class BonusPromotionSLI extends ShoppingListItemImpl
{
    private static final long    serialVersionUID = 1325417742406306634L;
    /**
     * The promotion and the stored hqId and title are independent: setPromotion only assigns the
     * promotion, so callers must set hqId and title separately.
     */
    private BonusPromotion       bonusPromotion;
    private long                 hqId;
    private String               title;
    private transient String     mSource;

    /**
     * Constructor of the BonusPromotionSLI shopping list item. Set to be tagged as an {@link ShoppingListItemType#GROUP}.
     * 
     * @param source
     *            The source tag used to identify this item.
     */
    public BonusPromotionSLI(String source)
    {
        super(source, ShoppingListItemType.GROUP);        
    }

    /**
     * The copy gets source tag BNS through the promotion constructor, the default quantity and no
     * item id.
     */
    @Override
    public ShoppingListItem clone()
    {
        // The promotion, hqId and title are carried over to the copy.
        BonusPromotionSLI newItem = new BonusPromotionSLI(this.bonusPromotion);        
        newItem.setHqId(this.hqId);
        newItem.setTitle(this.title);
        return newItem;
    }
    
    public BonusPromotionSLI(BonusPromotion item)
    {
        this("BNS");
        setPromotion(item);
    }

    /**
     * Serialization hook run after an instance is read back; it forces the type to GROUP whatever
     * the stream held and returns this same instance.
     */
    private Object readResolve()
    {
        mType = ShoppingListItemType.GROUP;
        return this;
    }

    public long getHqId()
    {
        return hqId;
    }

    public void setHqId(long hqId)
    {
        this.hqId = hqId;
    }

    @Override
    public final String getTitle()
    {
        return title;
    }

    @Override
    public final void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public boolean isEditable()
    {
        return false;
    }

    @Override
    public String toRESTXML()
    {
        // hqId defaults to 0, so an item whose id was never set sends "0" as its id; the recipe
        // id, search term and third slot are passed as null.
        return ShoppingListXMLBuilder.getItemXml(getType(), getSourceCode(), null, null, null, String.valueOf(getHqId()), getTitle());
    }

    /**
     * Obtains the {@link BonusPromotion} object associated with this shoppinglist item.
     * 
     * @return The BonusPromotion object.
     */
    public final BonusPromotion getBonusPromotion()
    {
        return bonusPromotion;
    }

    /**
     * Sets the {@link BonusPromotion} object for this shopping list item.
     * 
     * @param bonusPromotion
     */
    public final void setPromotion(BonusPromotion bonusPromotion)
    {
        this.bonusPromotion = bonusPromotion;
    }

    @Override
    public boolean matchesItem(ShoppingListItem item)
    {
        if (item instanceof BonusPromotionSLI)
        {
            BonusPromotionSLI bonusPromoItem = (BonusPromotionSLI) item;
            // Compares the stored hqId fields, not the promotions, so two items whose hqId is
            // still 0 match each other.
            return bonusPromoItem.getHqId() == this.getHqId();
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public boolean matchesHQID(long hqid)
    {
        // Uses the promotion's id rather than the hqId field; with no promotion set the answer is
        // false.
        return bonusPromotion != null ? bonusPromotion.getHqId() == hqid : false;
    }
    
    @Override
    public boolean matchesTitle(String title)
    {
        // Case-insensitive after trimming, so "Kaas " matches "kaas"; an item without a title
        // never matches, and the argument must be non-null when it has one.
        return getTitle() != null ? getTitle().toLowerCase().trim().equals(title.toLowerCase().trim()) : false;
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
    
    @Override
    public boolean matchesOwnIngredient(OwnRecipeIngredient ingredient)
    {
        return false;
    }
    
}
