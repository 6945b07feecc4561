/*
 * Supplies one kind of list row for FirContentAndWeightViewDataExpandable items: createViewHolder
 * builds each row view from the parent's context, areItemsTheSame pairs old and new items, and
 * getSpanSize gives every row one span.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.FirContentAndWeightViewDataExpandable
import app.productdetails.adapter.CarouselItemView
import app.ui.listitems.AdapterDelegate

/**
 * Binds FirContentAndWeightViewDataExpandable items to CarouselItemView, with the title click
 * forwarded to onTitleClicked.
 */
class ProductFirContentAndWeightAdapterDelegate(
    onTitleClicked: (FirContentAndWeightViewDataExpandable) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = FirContentAndWeightViewDataExpandable::class) {
    /**
     * One handler instance is shared by every CarouselItemView this delegate creates.
     */
    val onTitleClicked: (FirContentAndWeightViewDataExpandable) -> Unit = onTitleClicked

    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        CarouselItemView(parent.context, onTitleClicked)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirContent = oldItem as FirContentAndWeightViewDataExpandable
        val newContentAndWeight = newItem as FirContentAndWeightViewDataExpandable
        // Only measurement is compared, with Kotlin ==, so two items with equal measurement match
        // even if other fields differ; any other item type makes the casts throw
        // ClassCastException.
        return oldFirContent.measurement == newContentAndWeight.measurement
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirContent = oldItem as FirContentAndWeightViewDataExpandable
        val newFirContent = newItem as FirContentAndWeightViewDataExpandable
    }
}
