/*
 * Sealed subtype of ProductCardViewData, implemented by offer product cards such as
 * LargeOfferProductCardViewData.
 */
package bonus

import app.model.basket.ProductCardViewData

sealed interface OfferCardViewData : ProductCardViewData
