/*
 * Supplies rows for FirPreservingViewDataExpandable items: createViewHolder builds a
 * SubtitleItemDelegate view holder, getSpanSize gives each row one span, and areItemsTheSame pairs
 * old and new items by storageInstructions.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.FirPreservingViewDataExpandable
import app.productdetails.adapter.SubtitleItemDelegate
import app.ui.listitems.AdapterDelegate

/**
 * Binds FirPreservingViewDataExpandable items to SubtitleItemDelegate, with title clicks forwarded to
 * onTitleClicked.
 */
class ProductFirPreservingAdapterDelegate(
    onTitleClicked: (FirPreservingViewDataExpandable) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = FirPreservingViewDataExpandable::class) {
    /**
     * Fixed at construction and handed to every SubtitleItemDelegate this delegate creates.
     */
    val onTitleClicked: (FirPreservingViewDataExpandable) -> Unit = onTitleClicked

    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        SubtitleItemDelegate(parent.context, onTitleClicked)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirPreserving = oldItem as FirPreservingViewDataExpandable
        val newFirPreserving = newItem as FirPreservingViewDataExpandable
        // Matching uses storageInstructions alone under ==, so two items with equal instructions
        // count as one row; an argument of any other type makes the casts throw
        // ClassCastException.
        return oldFirPreserving.storageInstructions == newFirPreserving.storageInstructions
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirPreserving = oldItem as FirPreservingViewDataExpandable
        val newFirPreserving = newItem as FirPreservingViewDataExpandable
    }
}
