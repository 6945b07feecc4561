package app.productdetails.adapter

import android.content.Context
import androidx.compose.runtime.Composable
import app.feed.ui.renderItemHeader
import app.fir.viewdata.ContentAndWeightViewDataExpandable
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import nl.ah.appie.product.details.ui.view.DetailsEventForwarderA

/**
 * Expandable content-and-weight row whose body is rendered as an item header.
 */
class CarouselItemView(
    context: Context,
    onTitleClicked: DetailsEventForwarderA,
) : ComposeItemViewHolder<ContentAndWeightViewDataExpandable>(context, onTitleClicked) {
    /**
     * Read by titleClickHandler; the base class also keeps the same callback in
     * titleClickListener.
     */
    @JvmField
    val onTitleClicked: (ContentAndWeightViewDataExpandable) -> Unit

    init {
        this.onTitleClicked = onTitleClicked
    }

    override val titleClickHandler: (ContentAndWeightViewDataExpandable) -> Unit
        get() = onTitleClicked

    @Composable
    public override fun renderItem(item: ExpandableViewData) {
        // Throws ClassCastException if bound to any item other than
        // ContentAndWeightViewDataExpandable.
        Content(item as ContentAndWeightViewDataExpandable)
    }

    @Composable
    fun Content(item: ContentAndWeightViewDataExpandable) {
        renderItemHeader(item = item)
    }
}
