/*
 * One named nutrition value made of an integer amount and a unit string, set either through the
 * three-argument constructor or through the setters.
 */
package com.eldevex.albertheijn.data.domain.recipe;

import java.io.Serializable;

public class NutritionItem implements Serializable {

    private static final long serialVersionUID = -4829351623075041301L;

    private String mName;
    /**
     * An int, so fractional amounts cannot be stored. The no-argument constructor leaves it at
     * zero and leaves name and unit null.
     */
    private int mAmount;
    private String mUnit;

    /** Empty Ctor. */
    public NutritionItem() {
        super();
    }

    /**
     * Ctor with the fields.
     * 
     * @param name
     *            the name.
     * @param amount
     *            the amount.
     * @param unit
     *            the unit.
     */
    public NutritionItem(final String name, final int amount, final String unit) {
        // Values are stored as given, with no checks on null or negative input.
        super();
        this.mName = name;
        this.mAmount = amount;
        this.mUnit = unit;
    }

    public final String getName() {
        return mName;
    }

    public final int getAmount() {
        return mAmount;
    }

    public final String getUnit() {
        return mUnit;
    }

    public final void setName(String name) {
        this.mName = name;
    }

    public final void setAmount(int amount) {
        this.mAmount = amount;
    }

    public final void setUnit(String unit) {
        this.mUnit = unit;
    }
}
