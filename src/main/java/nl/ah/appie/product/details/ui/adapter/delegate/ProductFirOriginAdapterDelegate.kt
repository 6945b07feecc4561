package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.OriginViewDataExpandable
import app.productdetails.adapter.TitleItemDelegate
import app.ui.listitems.AdapterDelegate

/**
 * Binds OriginViewDataExpandable items to TitleItemDelegate, with title clicks forwarded to
 * onTitleClicked.
 */
class ProductFirOriginAdapterDelegate(
    onTitleClicked: (OriginViewDataExpandable) -> Unit
) : AdapterDelegate(modelKClass = OriginViewDataExpandable::class) {
    val onTitleClicked: (OriginViewDataExpandable) -> Unit = onTitleClicked

    /**
     * Each origin row takes one span at every position.
     */
    override fun getSpanCount(resources: Resources, position: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        TitleItemDelegate(parent.context, onTitleClicked)

    /**
     * Identity rests on originProperties equality only. Both arguments must be
     * OriginViewDataExpandable, or the cast throws.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirOrigin = oldItem as OriginViewDataExpandable
        val newFirOrigin = newItem as OriginViewDataExpandable
        return oldFirOrigin.originProperties == newFirOrigin.originProperties
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirOrigin = oldItem as OriginViewDataExpandable
        val newFirOrigin = newItem as OriginViewDataExpandable
    }
}
