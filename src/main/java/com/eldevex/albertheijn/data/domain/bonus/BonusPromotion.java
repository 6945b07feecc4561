/*
 * Holds one bonus promotion: ids, order, dates, category, prices, description texts, images and
 * the products it covers. Adding or removing a product also sets or clears that product's bonus
 * source, so the link is kept on both sides. The image helpers choose the largest or smallest
 * image by comparing width and height together.
 */
package com.eldevex.albertheijn.data.domain.bonus;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.store.StoreType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class BonusPromotion implements Serializable
{
    private static final long serialVersionUID = -7768596349469225359L;

    private int order;
    private long hqId;
    private Date endDate = null;
    private Date startDate = null;
    private String category;
    /**
     * Boxed Doubles start at 0.0, but the setters accept null, so callers of getPrice and
     * getOfferPrice may still get null.
     */
    private Double price = 0.0;
    private Double offerPrice = 0.0;
    private String promotionDescription = "";
    private String description = "";
    private String subDescription;
    private String exampleText;
    private String salesUnitSize;
    private String pricePerUnitDescription;
    /**
     * Exposed through getStoreType rather than a matching getter name; isXL compares it against
     * StoreType.XL.
     */
    private StoreType promotionType;

    /**
     * The getter returns this list itself, so changes made by callers show up here too.
     */
    private List<ImageInfo> imageInfoList = new ArrayList<ImageInfo>();

    private String detailedDescription = "";

    private String remark = "";

    private List<Product> bonusProducts = new LinkedList<Product>();

    public BonusPromotion()
    {

    }

    public void setOrder(int order)
    {
        this.order = order;
    }

    public void setHqId(long hqId)
    {
        this.hqId = hqId;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public Double getPrice()
    {
        return price;
    }

    public void setPrice(Double price)
    {
        this.price = price;
    }

    public Double getOfferPrice()
    {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice)
    {
        this.offerPrice = offerPrice;
    }

    public String getPromotionDescription()
    {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription)
    {
        this.promotionDescription = promotionDescription;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setSubDescription(String subDescription)
    {
        this.subDescription = subDescription;
    }

    public void setExampleText(String exampleText)
    {
        this.exampleText = exampleText;
    }

    public void setSalesUnitSize(String salesUnitSize)
    {
        this.salesUnitSize = salesUnitSize;
    }

    public void setPricePerUnitDescription(String pricePerUnitDescription)
    {
        this.pricePerUnitDescription = pricePerUnitDescription;
    }

    public void setPromotionType(StoreType promotionType)
    {
        this.promotionType = promotionType;
    }

    public void setDetailedDescription(String detailedDescription)
    {
        this.detailedDescription = detailedDescription;
    }

    /**
     * Entries must not be null, because getLargeImage and getThumbImage call getWidth on every
     * element.
     */
    public void addImageInfo(ImageInfo image)
    {
        imageInfoList.add(image);
    }

    /**
     * A null product is ignored; adding the same product twice lists it twice.
     */
    public void addBonusProduct(Product product)
    {
        if (product != null)
        {
            this.bonusProducts.add(product);
            product.setBonusSource(this);
        }
    }

    public long getHqId()
    {
        return hqId;
    }

    public int getOrder()
    {
        return order;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public String getCategory()
    {
        return category;
    }

    public String getDescription()
    {
        return description;
    }

    public String getSubDescription()
    {
        return subDescription;
    }

    public String getExampleText()
    {
        return exampleText;
    }

    public String getSalesUnitSize()
    {
        return salesUnitSize;
    }

    public String getPricePerUnitDescription()
    {
        return pricePerUnitDescription;
    }

    public StoreType getStoreType()
    {
        return promotionType;
    }

    public List<ImageInfo> getImageInfoList()
    {
        return imageInfoList;
    }

    /**
     * Gets the largest available image that's
     * available.
     * 
     * @return <code>null</code> if no image is found.
     */
    public ImageInfo getLargeImage()
    {
        ImageInfo largeImage = null;
        if (getImageInfoList() != null && getImageInfoList().size() >= 1)
        {
            // A 0x0 sentinel is the starting point, so only images with positive width and height
            // can win. For 100x50, 200x40, 300x60 in that order: 100x50 wins, 200x40 fails on
            // height, and 300x60 wins.
            ImageInfo blankImage = new ImageInfo();
            largeImage = blankImage;
            for (ImageInfo image : getImageInfoList())
            {
                // Both dimensions must be larger; an image with width 800 and height 0 never wins,
                // and if none wins null is returned.
                if ((image.getWidth() > largeImage.getWidth()) && (image.getHeight() > largeImage.getHeight()))
                {
                    largeImage = image;
                }
            }
            // No image beat the sentinel, which is the null case the method's comment describes.
            if (largeImage == blankImage)
            {
                largeImage = null;
            }
        }
        return largeImage;
    }

    /**
     * Returns the smallest available image.
     * 
     * @return <code>null</code> if no image is found
     */
    public ImageInfo getThumbImage()
    {
        ImageInfo thumbImage = null;
        if (getImageInfoList() != null && getImageInfoList().size() >= 1)
        {
            // Also a 0x0 sentinel, but the first image always replaces it, so a non-empty list
            // never returns null.
            thumbImage = new ImageInfo();
            for (ImageInfo image : getImageInfoList())
            {
                // Images are chosen while the current pick is still 0x0 or when both sides are
                // strictly smaller. For 300x60, 100x50, 150x40: the first is taken, then 100x50
                // replaces it, and 150x40 is rejected because 150 is not below 100.
                if (((thumbImage.getHeight() == 0) && (thumbImage.getWidth() == 0))
                        || ((image.getWidth() < thumbImage.getWidth()) && (image.getHeight() < thumbImage.getHeight())))
                {
                    thumbImage = image;
                }
            }
        }
        return thumbImage;
    }

    public String getDetailedDescription()
    {
        return detailedDescription;
    }

    public List<Product> getBonusProducts()
    {
        return bonusProducts;
    }

    public boolean isXL()
    {
        return getStoreType() == StoreType.XL;
    }

    /**
     * Returns the title of the first product which has a title
     * 
     * @return the title
     */
    public String getTitle()
    {
        String title = "";
        // Products are checked in list order, and an empty string is returned when none has a
        // title.
        for (Product bp : bonusProducts)
        {
            if (bp.getTitle() != null && bp.getTitle().length() > 0)
            {
                title = bp.getTitle();
                break;
            }
        }
        return title;
    }

    /**
     * @param bonusProduct the bonusProduct to remove
     * @return <code>true</code> if removed, <code>false</code> if not (not in list, or null)
     */
    public boolean removeBonusProduct(Product bonusProduct)
    {
        boolean success = false;
        if (bonusProduct != null)
        {
            // The bonus source is cleared before removal, even when the product is not in this
            // list; remove itself follows Product.equals.
            bonusProduct.setBonusSource(null);
            success = bonusProducts.remove(bonusProduct);
        }
        return success;
    }
}
