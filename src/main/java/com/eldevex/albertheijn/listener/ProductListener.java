/*
 * Callbacks for product data. New products, bought products and bonus promotions each arrive
 * through their own method. receivedProductError, carrying an AppieError, is the only failure
 * method.
 */
package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.xml.result.BoughtProductList;

import java.util.List;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface ProductListener {

    void receivedNewProducts(Object sender, List<NewProduct> newProducts);

    void receivedBoughtProducts(Object sender, BoughtProductList boughtProducts);

    void receivedProductError(Object sender, AppieError error);

    void receivedBonusPromotions(Object sender, BonusPromotionsContainer bonusPromotionContainer);
}
