/*
 * Handles rows for FirOriginViewDataExpandable items: createViewHolder builds a TitleItemDelegate
 * view holder from the parent's context and the stored handler, getSpanSize gives each row one
 * span, and areItemsTheSame pairs old and new items by originProperties.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.FirOriginViewDataExpandable
import app.productdetails.adapter.TitleItemDelegate
import app.ui.listitems.AdapterDelegate

/**
 * Binds FirOriginViewDataExpandable items to TitleItemDelegate, with title clicks forwarded to
 * onTitleClicked.
 */
class ProductFirOriginAdapterDelegate(
    onTitleClicked: (FirOriginViewDataExpandable) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = FirOriginViewDataExpandable::class) {
    /**
     * Being a val, it is fixed at construction and shared by every view holder that
     * createViewHolder builds.
     */
    val onTitleClicked: (FirOriginViewDataExpandable) -> Unit = onTitleClicked

    /**
     * Returns 1 for any maxSpanSize; for example, it still gives 1 when maxSpanSize is 3.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        TitleItemDelegate(parent.context, onTitleClicked)

    /**
     * Identity rests on originProperties equality only. Both arguments must be
     * FirOriginViewDataExpandable, or the cast throws.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirOrigin = oldItem as FirOriginViewDataExpandable
        val newFirOrigin = newItem as FirOriginViewDataExpandable
        return oldFirOrigin.originProperties == newFirOrigin.originProperties
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirOrigin = oldItem as FirOriginViewDataExpandable
        val newFirOrigin = newItem as FirOriginViewDataExpandable
    }
}
