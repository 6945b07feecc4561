/*
 * Contract for mapping AddToListParams into responsive product card data.
 */
package app.belbetor.params

import app.model.basket.ResponsiveProductCardViewData
import productcard.ProductCardMapper

internal interface AlternativeProductCardMapper : ProductCardMapper<AddToListParams, ResponsiveProductCardViewData>
