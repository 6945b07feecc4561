/*
 * Holds a free-text nutrition description and an ordered list of nutrition items, which are filled
 * one at a time through addNutritionItem.
 */
package com.eldevex.albertheijn.data.domain.recipe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Nutrition implements Serializable {

    private static final long serialVersionUID = 7762748762410020897L;

    private String mDescription;
    /**
     * Created with the object, so it is never null. getNutritionItems returns this live list, so
     * callers can change it directly.
     */
    private List<NutritionItem> mNutritionItems = new ArrayList<NutritionItem>();

    public final String getDescription() {
        return mDescription;
    }

    public final List<NutritionItem> getNutritionItems() {
        return mNutritionItems;
    }

    public final void setDescription(String description) {
        mDescription = description;
    }

    public final void addNutritionItem(NutritionItem nutritionItem) {
        this.mNutritionItems.add(nutritionItem);
    }

}
