/*
 * Groups several BonusPromotions periods together with their disclaimers, plus a checksum and a
 * segment count that are stored as given and never computed here. Disclaimer lookups split on the
 * XL flag and return the first match in insertion order.
 */
package com.eldevex.albertheijn.data.domain.bonus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BonusPromotionsContainer implements Serializable
{
    private static final long serialVersionUID = -5112087901380055873L;

    private String checksum;
    private int segmentCount;
    /**
     * Both lists are returned by their getters without copying, so callers change this container's
     * contents directly.
     */
    private List<BonusPromotions> promotions = new ArrayList<BonusPromotions>();
    private List<BonusDisclaimer> disclaimers = new ArrayList<BonusDisclaimer>();

    public BonusPromotionsContainer()
    {
    }

    public String getChecksum()
    {
        return checksum;
    }

    public void setChecksum(String checksum)
    {
        this.checksum = checksum;
    }

    public int getSegmentCount()
    {
        return segmentCount;
    }

    public void setSegmentCount(int segmentCount)
    {
        this.segmentCount = segmentCount;
    }

    public List<BonusPromotions> getBonusPromotions()
    {
        return promotions;
    }

    public void addPromotions(BonusPromotions bonusPromotions)
    {
        this.promotions.add(bonusPromotions);
    }

    public List<BonusDisclaimer> getBonusDisclaimers()
    {
        return disclaimers;
    }

    public void addDisclaimer(BonusDisclaimer disclaimer)
    {
        disclaimers.add(disclaimer);
    }

    /**
     * Returns the first {@link BonusDisclaimer} for which {@link BonusDisclaimer#isStoreTypeXL()} is false, or returns
     * <code>null</code>
     */
    public BonusDisclaimer getBonusDisclaimer()
    {
        // Scans in insertion order and returns the first non-XL disclaimer; an empty list or one
        // with only XL entries gives null.
        for (BonusDisclaimer d : disclaimers)
        {
            if (!d.isStoreTypeXL())
            {
                return d;
            }
        }

        return null;
    }

    /**
     * Returns the first {@link BonusDisclaimer} for which {@link BonusDisclaimer#isStoreTypeXL()} is true, or returns
     * <code>null</code>
     */
    public BonusDisclaimer getXLBonusDisclaimer()
    {
        // Mirror of getBonusDisclaimer for the XL flag: the first XL disclaimer is returned, or
        // null when none exists.
        for (BonusDisclaimer d : disclaimers)
        {
            if (d.isStoreTypeXL())
            {
                return d;
            }
        }
        return null;
    }
}
