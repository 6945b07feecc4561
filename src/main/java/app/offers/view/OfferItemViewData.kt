/*
 * The closed set of items the offer grid can show: two wrappers around bonus card view data, and
 * an info banner with title, text, image and a tip-badge flag, all marked AnalyticsAware.
 * renderItem and SpanSizeLambda branch on these types.
 */
package app.offers.view

import app.filter.model.AnalyticsAware
import app.label.text.UiText
import bonus.AlvoVanOfferCardViewData
import bonus.ProductOfferCardViewData
import image.source.ImageSource

sealed interface OfferItemViewData {

    data class AlvoVanOfferCardItemViewData(
        val alvoVanOfferCardViewData: AlvoVanOfferCardViewData
    ) : OfferItemViewData, AnalyticsAware

    data class ProductOfferCardItemViewData(
        val productOfferCardViewData: ProductOfferCardViewData,
    ) : OfferItemViewData, AnalyticsAware

    data class InfoBannerViewData(
        val title: UiText,
        val text: UiText,
        val image: ImageSource,
        val showTipBadge: Boolean,
    ) : OfferItemViewData, AnalyticsAware
}
