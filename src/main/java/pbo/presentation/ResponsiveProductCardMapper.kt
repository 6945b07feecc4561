/*
 * Builds product card view data by delegating to the injected mapper and setting isPboCard on the
 * small card. createViewData runs map first and then picks one card by screen width.
 */
package pbo.presentation

import app.checkout7.Product2
import app.filterable.ProductCardViewDataMapper
import app.model.basket.LargeProductCard
import app.model.basket.ResponsiveProductCardViewData
import app.product.ResponsiveSizes
import javax.inject.Inject
import productcard.ProductCardViewDataFactory
import productcard.ResponsiveProductCardViewDataMapperParams

class ResponsiveProductCardMapper @Inject constructor(
    private val responsiveProductCardViewDataMapper: ProductCardViewDataMapper,
) : ProductCardViewDataFactory {
    override fun createViewData(
        product: Product2,
        listName: String,
    ): LargeProductCard =
        map(
            ResponsiveProductCardViewDataMapperParams(product = product, listName = listName),
        ).let {
            // ResponsiveSizes.isWideScreen is read on each call, so the choice follows the current
            // width rather than one fixed at injection.
            if (ResponsiveSizes.isWideScreen) it.largeProductCardViewData else it.smallProductCardViewData
        }

    override fun map(params: ResponsiveProductCardViewDataMapperParams): ResponsiveProductCardViewData {
        val viewData = responsiveProductCardViewDataMapper.map(params)
        // Only the small card is copied with isPboCard set to true, and the delegate's view data
        // is passed in alongside it.
        return ResponsiveProductCardViewData.withSmallProductCard(
            viewData,
            viewData.smallProductCardViewData.copy(
                isPboCard = true,
            ),
        )
    }
}
