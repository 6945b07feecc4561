package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.DetailContent
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.UsageViewDataExpandable
import nl.ah.appie.product.details.ui.view.DetailsEventForwarderE

internal class TableItemDelegate(
    context: Context,
    onTitleClicked: DetailsEventForwarderE
) : ComposeProttyPrintItemDelegate<UsageViewDataExpandable>(context, onTitleClicked) {

    /**
     * Unchecked cast; a forwarder not taking UsageViewDataExpandable fails at click time rather
     * than here.
     */
    private val onTitleClicked = onTitleClicked as (UsageViewDataExpandable) -> Unit

    @Composable
    override fun renderItem(element: ExpandableViewData) {
        // Elements routed here must be UsageViewDataExpandable, otherwise the cast throws while
        // composing.
        renderTable(item = element as UsageViewDataExpandable)
    }

    override fun getTitleClickHandler(): (UsageViewDataExpandable) -> Unit = onTitleClicked

    @Composable
    fun renderTable(item: UsageViewDataExpandable) {
        DetailContent(item)
    }
}
