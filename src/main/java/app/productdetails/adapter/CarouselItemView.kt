/*
 * Renders an expandable row whose body is an ItemHeader built from
 * FirContentAndWeightViewDataExpandable data; bind in the base holder wraps it in a titled card
 * and routes title taps to the callback passed in here.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.ItemHeader
import app.fir.viewdata.FirContentAndWeightViewDataExpandable
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData

class CarouselItemView(
    context: Context,
    onTitleClicked: (FirContentAndWeightViewDataExpandable) -> Unit,
) : ComposeItemViewHolder<FirContentAndWeightViewDataExpandable>(context, onTitleClicked) {
    @JvmField
    val onTitleClicked: (FirContentAndWeightViewDataExpandable) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
    }

    /**
     * Read on each title tap, and since it returns an immutable field it always yields the
     * callback stored at construction.
     */
    override val titleClickHandler: (FirContentAndWeightViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than
        // FirContentAndWeightViewDataExpandable.
        Content(item as FirContentAndWeightViewDataExpandable)
    }

    @Composable
    fun Content(item: FirContentAndWeightViewDataExpandable) {
        ItemHeader(viewData = item)
    }
}
