/*
 * Adds to the responsive mapper a single entry point that returns one chosen card for a product
 * and a list name.
 */
package productcard

import model.ModelMarker
import app.checkout7.Product2
import app.model.basket.LargeProductCard
import app.model.basket.ResponsiveProductCardViewData

interface ProductCardViewDataFactory :
    ProductCardMapper<ResponsiveProductCardViewDataMapperParams, ResponsiveProductCardViewData> {

    @ModelMarker
    fun createViewData(
        product: Product2,
        listName: String,
    ): LargeProductCard
}
