/*
 * Serializable bean holding a regular price, an offer price and a promotion model string, all with
 * plain getters and setters and no checks. The two prices default to 0.0 and the model to null.
 */
package com.eldevex.albertheijn.data.domain.bonus;

import java.io.Serializable;

public class BonusPricing implements Serializable
{
    private static final long serialVersionUID = -3840912822195758185L;

    private double regularPrice;
    private double offerPrice;
    private String promotionModel;

    public double getRegularPrice()
    {
        return regularPrice;
    }

    public void setRegularPrice(double regularPrice)
    {
        this.regularPrice = regularPrice;
    }

    public double getOfferPrice()
    {
        return offerPrice;
    }

    public void setOfferPrice(double offerPrice)
    {
        this.offerPrice = offerPrice;
    }

    public String getPromotionModel()
    {
        return promotionModel;
    }

    public void setPromotionModel(String promotionModel)
    {
        this.promotionModel = promotionModel;
    }
}
