/*
 * Turns the non-personalized advertisement query result into AdvertisementModel items and supplies
 * a product-card callback. Both public members are function-typed properties. Their getters build
 * a new lambda on each read, and that lambda captures the injected resolver or view model.
 * deepLinkSelector has exactly the mapper type that ProductListRequest accepts.
 */
package app.query.params

import advertisement3.AdType
import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import app.brand.ProductBrandViewModel
import app.deeplink3.DeepLinkResolver
import app.graphql3.FetchNonPersonalizedAdvertisementQuery
import app.model.basket.ProductCardViewData
import app.offers.mapper.ProductTrackingIdProvider
import app.swipe.ItemRelativePosition
import ui.color.ColorParser

/**
 * The resolver turns each ad's call-to-action URL into an action. The view model receives the
 * product-card callbacks.
 */
class ResultMapper(
    private val deepLinkResolver: DeepLinkResolver,
    private val productBrandViewModel: ProductBrandViewModel
) {

    /**
     * Maps each entry of advertisementNonPersonalized to one model, in order, so an empty list
     * gives an empty result. The image is the first image's link, or empty when there are no
     * images. The text and background colors go through ColorParser.parseColorOrNull. The three
     * tracking URLs come straight from the item's counters and click tag.
     */
    val deepLinkSelector: FetchNonPersonalizedAdvertisementQuery.Data.(List<*>) -> List<AdvertisementModel>
        get() = {
            advertisementNonPersonalized.map { item ->
                AdvertisementModel(
                    title = item.title,
                    subtitle = item.cta.text,
                    imageUrl = item.images.firstOrNull()?.link ?: "",
                    action = deepLinkResolver.resolve(item.cta.links.url),
                    textColor = ColorParser.parseColorOrNull(item.colors.text),
                    backgroundColor = ColorParser.parseColorOrNull(item.colors.background),
                    creativeId = item.creativeId,
                    lineItemId = item.lineItemId,
                    adType = AdType.ADHESE,
                    trackingConfig = TrackingConfig.UrlReportableTracking(
                        onAdRenderedUrl = item.trackedImpressionCounter,
                        onAdViewedUrl = item.viewableImpressionCounter,
                        onAdClickedUrl = item.clickTag
                    )
                )
            }
        }

    /**
     * Forwards the position and product to decreaseQuantity. It adds a key from
     * ProductTrackingIdProvider.productKey built from both values.
     */
    val loadProductImpl: (ItemRelativePosition, ProductCardViewData) -> Unit
        get() = { position: ItemRelativePosition, product: ProductCardViewData ->
            productBrandViewModel.decreaseQuantity(
                position,
                product,
                ProductTrackingIdProvider.productKey(position, "position", product, "product")
            )
        }
}
