/*
 * Chooses between a small and a large product card for one product. createViewData wraps the
 * product and list name in responsive params with no analytics metadata, calls map to build both
 * card variants, and then returns one of them based on the size helper. map runs each inner mapper
 * on the same product, list name and metadata, so the result always holds both variants, even
 * though only one is returned.
 */
package productcard

import app.checkout7.Product2
import app.model.basket.LargeProductCard
import app.model.basket.ResponsiveProductCardViewData

class AdaptiveProductCardViewDataFactory(
    val adaptiveCardSizeHelper: AdaptiveCardSizeHelper,
    val smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
    val largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
) : ProductCardViewDataFactory {

    override fun createViewData(
        product: Product2,
        listName: String,
    ): LargeProductCard {
        // The third argument is analyticsExtraMetaData, passed by position as null.
        val params = ResponsiveProductCardViewDataMapperParams(
            product = product,
            listName = listName,
            null,
        )
        val mapper = map(params)
        // The large card is used when the screen is wide enough for two 240dp cards
        val isDisplayForTabletCarousel = adaptiveCardSizeHelper.isDisplayForTabletCarousel()
        return if (isDisplayForTabletCarousel) {
            mapper.largeProductCardViewData
        } else {
            mapper.smallProductCardViewData
        }
    }

    override fun map(params: ResponsiveProductCardViewDataMapperParams): ResponsiveProductCardViewData {
        // The large card is built with the bottom-left price experiment turned off, so from here
        // it always gets SMALL price size and the default price component.
        return ResponsiveProductCardViewData(
            smallProductCardViewData = smallProductCardViewDataMapper.map(
                params = ResponsiveProductCardViewDataMapperParams(
                    product = params.product,
                    listName = params.listName,
                    analyticsExtraMetaData = params.analyticsExtraMetaData,
                ),
            ),
            largeProductCardViewData = largeProductCardViewDataMapper
                .map(
                    params = LargeProductCardViewDataMapperParams(
                        product = params.product,
                        listName = params.listName,
                        analyticsExtraMetaData = params.analyticsExtraMetaData,
                        canShowBottomLeftABTestPrice = false,
                    ),
                ),
        )
    }
}
