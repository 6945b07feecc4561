/*
 * Extension functions that build ProductEventParams for a Product2 or an AlvoVanModel by calling
 * BrameFenEventParamsFactory. The Product2 variant accepts the ProductParamsFactory interface and
 * casts it. The carousel variant takes the concrete factory directly.
 */
package app.bramefen

import analytics13.ProductEventParams
import bonus6.AlvoVanModel
import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.swipe.ItemRelativePosition

/**
 * Throws ClassCastException if the factory is not a BrameFenEventParamsFactory.
 */
fun Product2.eventParamsForItem(
    brameFenEventParamsFactory: ProductParamsFactory,
    position: ItemRelativePosition,
    listName: String,
    extraMetaData: AnalyticsExtraMetaData?
): ProductEventParams =
    (brameFenEventParamsFactory as BrameFenEventParamsFactory)
        .createProductParams(position, listName, this, extraMetaData)

/**
 * Passes this model as the last argument to createAlvoVanParams, after extraMetaData, which
 * matches the carousel callback order.
 */
fun AlvoVanModel.eventParamsForCarouselItem(
    brameFenEventParamsFactory: BrameFenEventParamsFactory,
    position: ItemRelativePosition,
    listName: String,
    extraMetaData: AnalyticsExtraMetaData?
): ProductEventParams = brameFenEventParamsFactory
    .createAlvoVanParams(position, listName, extraMetaData, this)
