package product.mapper

import app.model.basket.ProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.quantity2.InitialQuantityViewData
import javax.inject.Inject
import productcard.ProductCardInput
import productcard.ProductCardMapper
import productcard.ProductCardMapperParams
import productcard.ResponsiveProductCardViewDataMapper

internal class SmallProductCardMapper @Inject constructor(
    private val smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper
) : ProductCardMapper {

    override fun map(params: ProductCardMapperParams): ProductCardViewData {
        // Fails with ClassCastException for any other params type.
        params as OrderDetailViewDataMapperParams

        // The result is cast to SmallProductCardViewData, so the responsive mapper must return
        // that type here.
        val viewData = smallProductCardViewDataMapper.map(
            ProductCardInput(
                product = params.product,
                listName = params.listName,
                analyticsExtraMetaData = null
            )
        ) as SmallProductCardViewData
        // An explicit initialQuantityViewData takes precedence; otherwise one is built from
        // initialQuantity.
        val initialQuantityViewData = params.initialQuantityViewData
            ?: InitialQuantityViewData(params.initialQuantity)

        // Without the plus/minus component the card carries no plus/minus data
        return if (params.showPlusMinusComponent) {
            viewData.copy(initialQuantityViewData = initialQuantityViewData)
        } else {
            // Both branches set the initial quantity; only this one also clears the plus/minus
            // component.
            viewData.copy(plusMinusComponent = null, initialQuantityViewData = initialQuantityViewData)
        }
    }
}
