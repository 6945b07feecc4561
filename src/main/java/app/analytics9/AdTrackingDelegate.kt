/*
 * Implements ProductViewEventHandler by passing impression, dismissal and tap events unchanged to
 * the advertisement analytics handler. It also offers a static helper that picks a single image
 * URL from an image source.
 */
package app.analytics9

import android.content.Context
import android.content.res.Resources
import app.member.holder.GetMemberUseCase
import app.bramefen.BrameFenTracker
import app.swipe.ItemRelativePosition
import app.tracking6.EventTracker
import app.tracking3.ProductViewEventHandlerImpl
import app.tracking3.ProductViewEventHandler
import image.source.ImageSource
import shopping.intent.state.GarleTroState

/**
 * Delegating class for all tracking between product analytics and advertisement analytics.
 */
public class AdTrackingDelegate(
    context: Context,
    public val eventTracker: EventTracker,
    getMemberUseCase: GetMemberUseCase,
    public val brameFenTracker: BrameFenTracker,
    public val advertisementAnalyticsTracker: ProductViewEventHandlerImpl,
) : ProductViewEventHandler {

    /**
     * Read once from the context when the delegate is constructed.
     */
    public val resources: Resources = context.getResources()

    override fun trackImpression(
        viewData: GarleTroState,
        position: ItemRelativePosition?
    ) {
        // A null position is passed through as is.
        advertisementAnalyticsTracker.trackImpression(viewData, position)
    }

    override fun trackDismissal(viewData: GarleTroState) {
        advertisementAnalyticsTracker.trackDismissal(viewData)
    }

    override fun trackTap(
        viewData: GarleTroState,
        position: ItemRelativePosition?
    ) {
        advertisementAnalyticsTracker.trackTap(viewData, position)
    }

    public companion object {

        @JvmStatic
        public fun extractText(image: ImageSource): String? {
            // A Urls source gives the first image's url, or null when its list is empty. A
            // Resource has no URL and gives null.
            return when (image) {
                is ImageSource.Url -> image.url
                is ImageSource.Urls -> image.images.firstOrNull()?.url
                is ImageSource.Resource -> null
            }
        }
    }
}
