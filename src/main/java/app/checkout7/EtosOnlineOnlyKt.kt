/*
 * Marks a Product2 online-only when isEtos holds and its shop or promotion type is ETOS.
 */
package app.checkout7

import app.product.isEtos

val Product2.isOnlineOnly: Boolean
    get() = isEtos&&(shopType==Product2.ShopType.ETOS||promotionType==Product2.PromotionType.ETOS_ONLINE_ONLY)
