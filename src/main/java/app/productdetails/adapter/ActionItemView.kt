/*
 * Renders an expandable row whose body is an AdaptiveList of FirIconListViewDataExpandable data;
 * the base holder supplies the titled card and calls renderItem for the body.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.AdaptiveList
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.FirIconListViewDataExpandable

class ActionItemView(
    context: Context,
    onTitleClicked: (FirIconListViewDataExpandable) -> Unit,
) : ComposeItemViewHolder<FirIconListViewDataExpandable>(context, onTitleClicked) {
    @JvmField
    val onTitleClicked: (FirIconListViewDataExpandable) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
    }

    /**
     * The base holder calls this with the bound item when the card title is tapped, so the
     * constructor callback receives it.
     */
    override val titleClickHandler: (FirIconListViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than FirIconListViewDataExpandable.
        Content(item as FirIconListViewDataExpandable)
    }

    @Composable
    fun Content(item: FirIconListViewDataExpandable) {
        AdaptiveList(viewData = item)
    }
}
