/*
 * Callbacks for bonus promotion data as it is parsed. Single promotions, promotion lists, whole
 * containers and products each have their own method, alongside progress, a container taken from
 * cache, and an error given only as a string. No method here takes a sender.
 */
package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.Product;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface BonusParseListener {

    void bonusPromotionParsed(BonusPromotion bonusPromotion);

    void bonusPromotionsListParsed(BonusPromotions bonusPromotions);

    void bonusContainerParsed(BonusPromotionsContainer bonusPromotionsContainer);

    void bonusProductParsed(Product bonusProduct);

    void bonusParsedProductProgress(BonusPromotionsContainer bonusPromotionsContainer);

    void bonusContainerFromCache(BonusPromotionsContainer bonusPromotionsContainer);

    void bonusError(String error);
}
