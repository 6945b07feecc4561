/*
 * Maps order detail params to a small product card by delegating to the responsive card mapper. It
 * then attaches the initial quantity and drops the action component when plus/minus is hidden.
 */
package product.mapper

import app.model.basket.SmallProductCardViewData
import app.quantity2.InitialQuantityViewData
import javax.inject.Inject
import productcard.ProductCardMapper
import productcard.ResponsiveProductCardViewDataMapper
import productcard.ResponsiveProductCardViewDataMapperParams

internal class SmallProductCardMapper @Inject constructor(
    private val smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper
) : ProductCardMapper<OrderDetailViewDataMapperParams, SmallProductCardViewData> {

    override fun map(params: OrderDetailViewDataMapperParams): SmallProductCardViewData {
        // The cast throws ClassCastException if the responsive mapper returns any other view data
        // type.
        val viewData = smallProductCardViewDataMapper.map(
            ResponsiveProductCardViewDataMapperParams(
                product = params.product,
                listName = params.listName,
                analyticsExtraMetaData = null
            )
        ) as SmallProductCardViewData
        // Example: with no view data and initialQuantity 3, the card gets
        // InitialQuantityViewData(3).
        val initialQuantityViewData = params.initialQuantityViewData
            ?: InitialQuantityViewData(params.initialQuantity)

        // Without the plus/minus component the card carries no plus/minus data
        return if (params.showPlusMinusComponent) {
            viewData.copy(initialQuantityViewData = initialQuantityViewData)
        } else {
            viewData.copy(actionComponentViewData = null, initialQuantityViewData = initialQuantityViewData)
        }
    }
}
