package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.DetailContent
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.FirUsageViewDataExpandable

internal class TableItemDelegate(
    context: Context,
    onTitleClicked: (FirUsageViewDataExpandable) -> Unit
) : ComposeItemViewHolder<FirUsageViewDataExpandable>(context, onTitleClicked) {

    /**
     * Unchecked cast; a forwarder not taking FirUsageViewDataExpandable fails at click time rather
     * than here.
     */
    private val onTitleClicked = onTitleClicked as (FirUsageViewDataExpandable) -> Unit

    @Composable
    override fun renderItem(element: ExpandableViewData) {
        // Elements routed here must be FirUsageViewDataExpandable, otherwise the cast throws while
        // composing.
        renderTable(item = element as FirUsageViewDataExpandable)
    }

    override val titleClickHandler: (FirUsageViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    fun renderTable(item: FirUsageViewDataExpandable) {
        DetailContent(item)
    }
}
