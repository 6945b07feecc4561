/*
 * Renders a short-description expandable item in Compose as a list of its description texts. The
 * context and title callback also go to the base ComposeItemViewHolder. This subclass exposes the
 * same callback as titleClickHandler. renderItem narrows the generic element to the
 * short-description type before passing it to renderInfo.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.ItemList
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.FirShortDescriptionViewDataExpandable

internal class InfoItemDelegate(
    context: Context,
    onTitleClicked: (FirShortDescriptionViewDataExpandable) -> Unit
) : ComposeItemViewHolder<FirShortDescriptionViewDataExpandable>(context, onTitleClicked) {

    private val onTitleClicked = onTitleClicked as (FirShortDescriptionViewDataExpandable) -> Unit

    /**
     * Returns the callback passed to the base constructor, so title clicks reach the caller's
     * handler unchanged.
     */
    override val titleClickHandler: (FirShortDescriptionViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    override fun renderItem(element: ExpandableViewData) {
        // Rendering assumes the adapter routes only FirShortDescriptionViewDataExpandable here;
        // anything else throws ClassCastException.
        renderInfo(item = element as FirShortDescriptionViewDataExpandable)
    }

    @Composable
    fun renderInfo(item: FirShortDescriptionViewDataExpandable) {
        ItemList(items = item.descriptionsText)
    }
}
