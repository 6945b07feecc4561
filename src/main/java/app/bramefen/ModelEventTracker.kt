/*
 * Maps a RichContentModel row to a view or tap analytics event and forwards it to EventTracker.
 * Sponsored rows and rich-content product rows each get their own event types, and both carry the
 * row's title and adapter position.
 */
package app.bramefen

import analytics.events.ClickTitleAction
import analytics.events.ClickTitleItem
import analytics.events.TitleViewEvent
import analytics.events.ViewTitleItem
import product.model.RichContentModel
import app.tracking6.EventTracker

class ModelEventTracker constructor(private val eventTracker: EventTracker) {

    fun trackView(displayRow: RichContentModel, adapterPosition: Int) {
        // This when is used as an expression, so it must be exhaustive. A new RichContentModel
        // subtype needs a branch here and in trackTap.
        val event = when (displayRow) {
            is RichContentModel.SponsoredProductsModel ->
                ViewTitleItem(displayRow.title, adapterPosition)
            is RichContentModel.RichContentProductModel ->
                TitleViewEvent(displayRow.title, adapterPosition)
        }
        eventTracker.track(event)
    }

    fun trackTap(displayRow: RichContentModel, adapterPosition: Int) {
        val event = when (displayRow) {
            is RichContentModel.SponsoredProductsModel ->
                ClickTitleItem(displayRow.title, adapterPosition)
            is RichContentModel.RichContentProductModel ->
                ClickTitleAction(displayRow.title, adapterPosition)
        }
        eventTracker.track(event)
    }
}
