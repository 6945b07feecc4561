/*
 * Holds a product's required id, card and disclaimer, plus an optional trade item and string-keyed
 * property lists.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class ProductDetailsBffApi(
    val productId: Long,
    val productCard: ProductCardBffApi,
    val disclaimerText: String,
    val tradeItem: TradeItemBffApi? = null,
    val properties: Map<String, List<String>>? = null,
)
