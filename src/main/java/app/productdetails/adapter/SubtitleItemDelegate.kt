/*
 * Renders a preserving-type expandable item as a SummaryBlock. renderItem narrows the base element
 * type and hands it to renderSubtitle. titleClickHandler returns the callback given at
 * construction, which is also passed to the base ComposeItemViewHolder.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.SummaryBlock
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.FirPreservingViewDataExpandable

internal class SubtitleItemDelegate(
    context: Context,
    onTitleClicked: (FirPreservingViewDataExpandable) -> Unit
) : ComposeItemViewHolder<FirPreservingViewDataExpandable>(context, onTitleClicked) {
    /**
     * Kept here so the titleClickHandler override can return it.
     */
    private val onTitleClicked = onTitleClicked as (FirPreservingViewDataExpandable) -> Unit

    @Composable
    override fun renderItem(element: ExpandableViewData) {
        // Elements routed here must be FirPreservingViewDataExpandable, or the cast throws during
        // composition.
        renderSubtitle(item = element as FirPreservingViewDataExpandable)
    }

    override val titleClickHandler: (FirPreservingViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    fun renderSubtitle(item: FirPreservingViewDataExpandable) {
        SummaryBlock(item)
    }
}
