/*
 * Shows AlmeRexViewData rows by inflating AlmeRexBinding into an AlmeRexViewHolder that receives
 * the best-before click listener. Content counts as unchanged only when the old and new items are
 * equal.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.AlmeRexBinding
import app.productdetails.adapter.AlmeRexViewHolder
import detailsevents.OnBestBeforeClick
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import markers.ModelMarker
import productdetail.viewdata.AlmeRexViewData

@ModelMarker
internal class UseBestBeforeAdapterDelegates(
    onBestBeforeClickListener: OnBestBeforeClick
) : AdapterDelegate<BaseViewHolder, AlmeRexViewData>(AlmeRexViewData::class) {

    /**
     * The listener is kept so that every created holder gets the same instance.
     */
    private val onBestBeforeClickListener = onBestBeforeClickListener

    /**
     * Every position spans one column.
     */
    override fun getSpanSize(resources: Resources, position: Int) = 1

    /**
     * The result rests entirely on AlmeRexViewData's equals.
     */
    override fun isContentSame(oldItem: AlmeRexViewData, newItem: AlmeRexViewData): Boolean = oldItem == newItem

    /**
     * The binding is inflated with attachToParent false, so the parent supplies layout params but
     * the view is not added to it here.
     */
    override fun createViewHolder(parent: ViewGroup) = AlmeRexViewHolder(
        AlmeRexBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
        onBestBeforeClickListener,
    )
}
