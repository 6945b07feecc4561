package common

import app.mapping3.formatWebShopItemId

object IdFormatter {
    /** A product's webshop id as the shop writes it ("wi" and the number). */
    fun format(productId: Long): String = productId.formatWebShopItemId()
}
