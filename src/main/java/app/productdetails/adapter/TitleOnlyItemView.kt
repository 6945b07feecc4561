/*
 * Renders an expandable row whose body is SubtitleText built from FirContactsViewDataExpandable
 * data, inside the titled card that the base holder builds on bind.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.SubtitleText
import app.fir.viewdata.FirContactsViewDataExpandable
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData

class TitleOnlyItemView(
    context: Context,
    onTitleClicked: (FirContactsViewDataExpandable) -> Unit,
) : ComposeItemViewHolder<FirContactsViewDataExpandable>(context, onTitleClicked) {
    @JvmField
    val onTitleClicked: (FirContactsViewDataExpandable) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
    }

    /**
     * The base holder calls this with the bound item on each title tap, passing the item on to the
     * callback given to the constructor.
     */
    override val titleClickHandler: (FirContactsViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than FirContactsViewDataExpandable.
        Content(item as FirContactsViewDataExpandable)
    }

    @Composable
    fun Content(item: FirContactsViewDataExpandable) {
        SubtitleText(viewData = item)
    }
}
