/*
 * One promotion period with a start date, an end date and its promotions, which can be read in
 * full or filtered by category.
 */
package com.eldevex.albertheijn.data.domain.bonus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BonusPromotions implements Serializable
{
    private static final long serialVersionUID = 3335729393734222484L;

    private Date endDate;
    private Date startDate;

    /**
     * Returned directly by getPromotions, and by getPromotionsForCategory for a null or empty
     * category, so callers share this list.
     */
    private List<BonusPromotion> promotions = new ArrayList<BonusPromotion>();

    /**
     * Leeg gelaten
     */
    public BonusPromotions()
    {

    }

    public Date getStartDate()
    {
        return this.startDate;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    public Date getEndDate()
    {
        return this.endDate;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    public List<BonusPromotion> getPromotions()
    {
        return this.promotions;
    }

    /**
     * @param category the category for which the promotions need to be retrieved.
     * @return the promotions of that category. If the category is <code>null</code> or empty, the list of
     *         all promotions is returned.
     */
    public List<BonusPromotion> getPromotionsForCategory(String category)
    {
        // A null or empty category returns the internal list itself; any other value builds a new
        // list.
        List<BonusPromotion> result = promotions;
        if (category != null && category.length() > 0)
        {
            ArrayList<BonusPromotion> categoryPromotionList = new ArrayList<BonusPromotion>();
            for (BonusPromotion promotion : promotions)
            {
                // The match ignores case, so "kaas" selects promotions in category "Kaas". Every
                // promotion needs a non-null category here.
                if (promotion.getCategory().equalsIgnoreCase(category))
                {
                    categoryPromotionList.add(promotion);
                }
            }
            result = categoryPromotionList;
        }

        return result;
    }

    public void addPromotion(BonusPromotion promotion)
    {
        this.promotions.add(promotion);
    }
}
