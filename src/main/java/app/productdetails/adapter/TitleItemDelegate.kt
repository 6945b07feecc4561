package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.renderLines
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.FirOriginViewDataExpandable

internal class TitleItemDelegate(
    context: Context,
    onTitleClicked: (FirOriginViewDataExpandable) -> Unit
) : ComposeItemViewHolder<FirOriginViewDataExpandable>(context, onTitleClicked) {

    /**
     * The unchecked cast only succeeds at call time; a forwarder that does not accept
     * FirOriginViewDataExpandable fails with ClassCastException on the first title click, not at
     * construction.
     */
    private val onTitleClicked = onTitleClicked as (FirOriginViewDataExpandable) -> Unit

    @Composable
    override fun renderItem(element: ExpandableViewData) {
        // Only FirOriginViewDataExpandable elements may reach this delegate; any other
        // ExpandableViewData throws ClassCastException here.
        renderTitle(item = element as FirOriginViewDataExpandable)
    }

    override val titleClickHandler: (FirOriginViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    fun renderTitle(item: FirOriginViewDataExpandable) {
        renderLines(item)
    }
}
