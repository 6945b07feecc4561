/*
 * Provides list rows for FirIconListViewDataExpandable items, built as ActionItemView by
 * createViewHolder, with areItemsTheSame matching items by both of their icon collections and
 * getSpanSize giving each row one span.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.FirIconListViewDataExpandable
import app.productdetails.adapter.ActionItemView
import app.ui.listitems.AdapterDelegate

/**
 * Binds FirIconListViewDataExpandable items to ActionItemView, with title clicks forwarded to
 * onTitleClicked.
 */
class ProductFirIconsAdapterDelegate(
    onTitleClicked: (FirIconListViewDataExpandable) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = FirIconListViewDataExpandable::class) {
    val onTitleClicked: (FirIconListViewDataExpandable) -> Unit = onTitleClicked

    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        ActionItemView(parent.context, onTitleClicked)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirIcon = oldItem as FirIconListViewDataExpandable
        val newFirIcon = newItem as FirIconListViewDataExpandable
        // Both collections must be equal under ==; for example, equal regularIcons with different
        // landscapeIcons yields false, and because && short-circuits, regularIcons is not compared
        // once landscapeIcons differ. Items of another type make the casts throw.
        return oldFirIcon.landscapeIcons == newFirIcon.landscapeIcons && oldFirIcon.regularIcons == newFirIcon.regularIcons
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirIcon = oldItem as FirIconListViewDataExpandable
        val newFirIcon = newItem as FirIconListViewDataExpandable
    }
}
