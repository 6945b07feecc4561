/*
 * Builds a PrimaryButtonViewEvent from a shop header's analytics title and subtitle plus button
 * data, and sends it through the view model's events.
 */
package app.rensatia

import ixnobex.PrimaryButtonViewData
import ixnobex.ShopHeaderViewData
import app.selrora.PrimaryButtonViewEvent

class ShopHeaderHandler(
    private val receiver: ZalbeBexViewModel,
) : Function2<ShopHeaderViewData, PrimaryButtonViewData, Unit> {
    override fun invoke(p1: ShopHeaderViewData, p2: PrimaryButtonViewData) {
        // A null subtitleAnalytics turns into an empty string, while titleAnalytics is passed as
        // it is.
        receiver.events.send(
            PrimaryButtonViewEvent(
                title = p1.titleAnalytics,
                subtitle = p1.subtitleAnalytics ?: "",
                primaryButtonViewData = p2
            )
        )
    }
}
