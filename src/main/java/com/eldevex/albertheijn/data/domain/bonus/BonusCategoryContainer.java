/*
 * A plain ArrayList of BonusCategoryPromotion entries that adds no behaviour of its own.
 */
package com.eldevex.albertheijn.data.domain.bonus;

import java.util.ArrayList;

public class BonusCategoryContainer extends ArrayList<BonusCategoryPromotion>
{
    private static final long serialVersionUID = 7843138056470418937L;

    /**
     * Does nothing
     */
    public BonusCategoryContainer()
    {

    }
}
