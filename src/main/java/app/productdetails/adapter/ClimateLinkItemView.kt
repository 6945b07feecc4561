/*
 * Renders an expandable row whose body is a ClickableItem built from FirClimateViewDataExpandable
 * data; it takes two callbacks, one for taps on the card title, which the base holder routes, and
 * one handed straight to ClickableItem for link taps.
 */
package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.ClickableItem
import app.fir.viewdata.FirClimateViewDataExpandable
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData

class ClimateLinkItemView(
    context: Context,
    onTitleClicked: (FirClimateViewDataExpandable) -> Unit,
    onClimateLinkClicked: (String) -> Unit,
) : ComposeItemViewHolder<FirClimateViewDataExpandable>(context, onTitleClicked) {
    @JvmField
    val onTitleClicked: (FirClimateViewDataExpandable) -> Unit
    @JvmField
    val onClimateLinkClicked: (String) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
        this.onClimateLinkClicked = onClimateLinkClicked
    }

    override val titleClickHandler: (FirClimateViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than FirClimateViewDataExpandable.
        Content(item as FirClimateViewDataExpandable)
    }

    @Composable
    fun Content(item: FirClimateViewDataExpandable) {
        // Passes null as the first argument and hands onClimateLinkClicked over as the callback,
        // so link taps reach it without going through the title handler.
        ClickableItem(null, item, onClimateLinkClicked)
    }
}
