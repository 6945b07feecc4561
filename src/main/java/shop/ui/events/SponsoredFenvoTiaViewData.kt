/*
 * Title, subtitle and a list of product cards, keeping the SponsoredProductsModel as originalItem;
 * not a ViewEvent.
 */
package shop.ui.events

import app.model.basket.ProductCardViewData
import product.model.RichContentModel

data class SponsoredFenvoTiaViewData(
    val title: String,
    val subtitle: String,
    val products: List<ProductCardViewData>,
    val originalItem: RichContentModel.SponsoredProductsModel
)
