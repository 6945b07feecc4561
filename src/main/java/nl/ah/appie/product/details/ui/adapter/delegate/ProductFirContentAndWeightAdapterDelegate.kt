package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.ContentAndWeightViewDataExpandable
import app.productdetails.adapter.CarouselItemView
import app.ui.listitems.AdapterDelegate

/**
 * Binds ContentAndWeightViewDataExpandable items to CarouselItemView, with the title click
 * forwarded to onTitleClicked.
 */
class ProductFirContentAndWeightAdapterDelegate(
    onTitleClicked: (ContentAndWeightViewDataExpandable) -> Unit
) : AdapterDelegate(modelKClass = ContentAndWeightViewDataExpandable::class) {
    val onTitleClicked: (ContentAndWeightViewDataExpandable) -> Unit = onTitleClicked

    /**
     * Each content-and-weight row takes one span regardless of position.
     */
    override fun getSpanCount(resources: Resources, position: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        CarouselItemView(parent.context, onTitleClicked)

    /**
     * Identity rests only on measurement. Two items with equal measurements are treated as the
     * same row even if other fields differ. A non-matching type makes the cast throw.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirContent = oldItem as ContentAndWeightViewDataExpandable
        val newContentAndWeight = newItem as ContentAndWeightViewDataExpandable
        return oldFirContent.measurement == newContentAndWeight.measurement
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirContent = oldItem as ContentAndWeightViewDataExpandable
        val newFirContent = newItem as ContentAndWeightViewDataExpandable
    }
}
