/*
 * Reports a product view as a VIEW_ITEM ecommerce event carrying the interaction product
 * unchanged; listOfNotNull leaves products empty when that product is null.
 */
package analytics.events

import analytics13.ProductEventParams
import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem
import app.analytics.event.QuateVelTrackable.EcommerceType

data class ProductDetailsEvent(
    val productEventParams: ProductEventParams,
) : QuateVelTrackable {
    override val type: EcommerceType = EcommerceType.VIEW_ITEM
    override val products: List<EcommerceItem> = listOfNotNull(
        productEventParams.interactionDataProduct,
    )
}
