/*
 * Renders an expandable row whose body is drawn by renderLabels from
 * FirIngredientsViewDataExpandable data, inside the titled card that the base holder builds on
 * bind.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.renderLabels
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.FirIngredientsViewDataExpandable

class BannerItemView(
    context: Context,
    onTitleClicked: (FirIngredientsViewDataExpandable) -> Unit,
) : ComposeItemViewHolder<FirIngredientsViewDataExpandable>(context, onTitleClicked) {
    @JvmField
    val onTitleClicked: (FirIngredientsViewDataExpandable) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
    }

    /**
     * Read by the base holder on each title tap; it hands the bound item, cast to
     * FirIngredientsViewDataExpandable, to the constructor callback.
     */
    override val titleClickHandler: (FirIngredientsViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than FirIngredientsViewDataExpandable.
        Content(item as FirIngredientsViewDataExpandable)
    }

    @Composable
    fun Content(item: FirIngredientsViewDataExpandable) {
        renderLabels(viewData = item)
    }
}
