/*
 * List row holding one product card and its running position.
 */
package app.cooking

import app.model.basket.SmallProductCardViewData

data class ProductRow(
    val product: SmallProductCardViewData,
    val productPosition: Int,
) : AlternativeRow
