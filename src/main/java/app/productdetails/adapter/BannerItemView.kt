package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.renderLabels
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.IngredientsViewDataExpandable
import nl.ah.appie.product.details.ui.view.DetailsEventForwarderD

/**
 * Expandable ingredients row whose body is rendered as a set of labels.
 */
class BannerItemView(
    context: Context,
    onTitleClicked: DetailsEventForwarderD,
) : ComposeItemViewHolder<IngredientsViewDataExpandable>(context, onTitleClicked) {
    /**
     * Read by titleClickHandler; the base class also keeps the same callback in
     * titleClickListener.
     */
    @JvmField
    val onTitleClicked: (IngredientsViewDataExpandable) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
    }

    override val titleClickHandler: (IngredientsViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than IngredientsViewDataExpandable.
        Content(item as IngredientsViewDataExpandable)
    }

    @Composable
    fun Content(item: IngredientsViewDataExpandable) {
        renderLabels(item = item)
    }
}
