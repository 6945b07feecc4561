/*
 * Converts a loyalty program product into a Product2 whose shop type is always UNSUPPORTED and
 * whose null title becomes an empty string.
 */
@file:SuppressLint("VisibleForTests")

package app.productcard.model

import android.annotation.SuppressLint
import app.checkout7.Product2
import app.loyalty.LoyaltyProgramProduct
import java.math.BigDecimal

internal fun LoyaltyProgramProduct.mapToProduct(): Product2 {
    // With price 3.0 and discountedPrice 2.5, currentPrice is 2.5 and priceBeforeBonus is 3.0.
    // Without a discount, currentPrice is 3.0 and priceBeforeBonus is null. Each BigDecimal is
    // built from the value's string form.
    return Product2(
        webshopId = id.toLong(),
        currentPrice = discountedPrice?.let { BigDecimal(it.toString()) }
            ?: price?.let { BigDecimal(it.toString()) },
        priceBeforeBonus = price?.let {
            if (discountedPrice != null) {
                BigDecimal(it.toString())
            } else null
        },
        mainCategory = category,
        brand = brand,
        title = title.orEmpty(),
        shopType = Product2.ShopType.UNSUPPORTED
    )
}
