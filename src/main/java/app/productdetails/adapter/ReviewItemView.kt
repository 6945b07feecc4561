/*
 * Renders an expandable row whose body is OptionalText drawn from
 * FirExtraDescriptionViewDataExpandable data; the base holder wraps it in a titled card and routes
 * title taps through titleClickHandler.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.OptionalText
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.FirExtraDescriptionViewDataExpandable

class ReviewItemView(
    context: Context,
    onTitleClicked: (FirExtraDescriptionViewDataExpandable) -> Unit,
) : ComposeItemViewHolder<FirExtraDescriptionViewDataExpandable>(context, onTitleClicked) {
    @JvmField
    val onTitleClicked: (FirExtraDescriptionViewDataExpandable) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
    }

    /**
     * Returns the callback stored at construction; the base holder calls it with the bound item
     * when the card title is tapped.
     */
    override val titleClickHandler: (FirExtraDescriptionViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than
        // FirExtraDescriptionViewDataExpandable.
        Content(item as FirExtraDescriptionViewDataExpandable)
    }

    @Composable
    fun Content(item: FirExtraDescriptionViewDataExpandable) {
        OptionalText(viewData = item)
    }
}
