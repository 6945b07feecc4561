/*
 * Handles rows for FirShortDescriptionViewDataExpandable items: createViewHolder builds an
 * InfoItemDelegate view holder from the parent's context and the stored handler, getSpanSize gives
 * each row one span, and areItemsTheSame pairs old and new items by descriptionsText.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.FirShortDescriptionViewDataExpandable
import app.productdetails.adapter.InfoItemDelegate
import app.ui.listitems.AdapterDelegate

/**
 * Binds FirShortDescriptionViewDataExpandable items to InfoItemDelegate, with title clicks forwarded
 * to onTitleClicked.
 */
class ProductFirShortDescriptionAdapterDelegate(
    onTitleClicked: (FirShortDescriptionViewDataExpandable) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = FirShortDescriptionViewDataExpandable::class) {
    /**
     * Being a val, it is set once at construction and shared by every InfoItemDelegate created.
     */
    val onTitleClicked: (FirShortDescriptionViewDataExpandable) -> Unit = onTitleClicked

    /**
     * resources and maxSpanSize are not read; the result is 1 even when maxSpanSize is, say, 4.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        InfoItemDelegate(parent.context, onTitleClicked)

    /**
     * Identity is decided by descriptionsText equality only. Both arguments must be
     * FirShortDescriptionViewDataExpandable, or the cast throws ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldItemNew = oldItem as FirShortDescriptionViewDataExpandable
        val newItemNew = newItem as FirShortDescriptionViewDataExpandable
        // Kotlin == calls equals here, and two null descriptionsText values would also match.
        return oldItemNew.descriptionsText == newItemNew.descriptionsText
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldItemNew = oldItem as FirShortDescriptionViewDataExpandable
        val newItemNew = newItem as FirShortDescriptionViewDataExpandable
    }
}
