/*
 * A promotion entry wraps either one Product2 or one AlvoVanModel.
 */
package app.promotion2

import app.checkout7.Product2
import bonus6.AlvoVanModel

sealed class PromotionItem {
    data class ProductItem(val product: Product2) : PromotionItem()
    data class AlvoVanItem(val alvoVan: AlvoVanModel) : PromotionItem()
}
