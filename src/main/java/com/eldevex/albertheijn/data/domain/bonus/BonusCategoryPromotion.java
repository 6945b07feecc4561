/*
 * Groups the promotions of one BonusPromotions by category name into a TreeMap, so category names
 * come back sorted. Start and end dates are read through to the source object rather than copied.
 */
package com.eldevex.albertheijn.data.domain.bonus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class BonusCategoryPromotion
{
    private static final long serialVersionUID = 5916647307694960357L;

    /** the key is the category name (always unique), the value are the promotions for that category */
    private TreeMap<String, List<BonusPromotion>> categoryMap = new TreeMap<String, List<BonusPromotion>>();
    private BonusPromotions bonusPromotions;

    /**
     * @param promotions the promotions from which the categories should be "extracted"
     */
    public BonusCategoryPromotion(BonusPromotions promotions)
    {
        this.bonusPromotions = promotions;
        List<BonusPromotion> proList = promotions.getPromotions();
        // A null promotions argument throws here; a null list only leaves the map empty.
        if (proList != null)
        {
            for (BonusPromotion promotion : proList)
            {
                // Every promotion needs a non-null category, because a naturally ordered TreeMap
                // throws NullPointerException on a null key.
                List<BonusPromotion> cPromotions = categoryMap.get(promotion.getCategory());
                if (cPromotions == null)
                {
                    cPromotions = new ArrayList<BonusPromotion>();
                }
                cPromotions.add(promotion);
                categoryMap.put(promotion.getCategory(), cPromotions);
            }
        }
    }

    public List<BonusPromotion> getByCategoryName(String category)
    {
        // Returns the map's own list, or null for an unknown name; matching is exact and
        // case-sensitive.
        return categoryMap.get(category);
    }

    public Date getStartDate()
    {
        return this.bonusPromotions.getStartDate();
    }

    public Date getEndDate()
    {
        return this.bonusPromotions.getEndDate();
    }

    public boolean isEmpty()
    {
        return categoryMap.isEmpty();
    }

    public String[] getCategoryNames()
    {
        Set<String> keys = categoryMap.keySet();
        // Keys come out in String order, which is case-sensitive, so uppercase names sort before
        // lowercase ones.
        return keys.toArray(new String[keys.size()]);
    }
}
