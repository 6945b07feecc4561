package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.renderLines
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.OriginViewDataExpandable
import nl.ah.appie.product.details.ui.view.DetailsEventForwarderG

internal class TitleItemDelegate(
    context: Context,
    onTitleClicked: DetailsEventForwarderG
) : ComposeProttyPrintItemDelegate<OriginViewDataExpandable>(context, onTitleClicked) {

    /**
     * The unchecked cast only succeeds at call time; a forwarder that does not accept
     * OriginViewDataExpandable fails with ClassCastException on the first title click, not at
     * construction.
     */
    private val onTitleClicked = onTitleClicked as (OriginViewDataExpandable) -> Unit

    @Composable
    override fun renderItem(element: ExpandableViewData) {
        // Only OriginViewDataExpandable elements may reach this delegate; any other
        // ExpandableViewData throws ClassCastException here.
        renderTitle(item = element as OriginViewDataExpandable)
    }

    override fun getTitleClickHandler(): (OriginViewDataExpandable) -> Unit = onTitleClicked

    @Composable
    fun renderTitle(item: OriginViewDataExpandable) {
        renderLines(item)
    }
}
