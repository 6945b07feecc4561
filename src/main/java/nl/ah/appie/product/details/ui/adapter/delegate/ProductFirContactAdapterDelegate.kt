package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.fir.viewdata.FirContactsViewDataExpandable
import app.productdetails.adapter.TitleOnlyItemView
import app.ui.listitems.AdapterDelegate

/**
 * Binds FirContactsViewDataExpandable items to TitleOnlyItemView, which gets only the title click
 * handler.
 */
class ProductFirContactAdapterDelegate(
    onTitleClicked: (FirContactsViewDataExpandable) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(itemType = FirContactsViewDataExpandable::class) {
    val onTitleClicked: (FirContactsViewDataExpandable) -> Unit = onTitleClicked

    /**
     * Each contact row takes one span at every position.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        TitleOnlyItemView(parent.context, onTitleClicked)

    /**
     * Rows are matched by contact equality. Any item that is not a FirContactsViewDataExpandable
     * makes the cast throw, so the list must pass only this type here.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldFirContact = oldItem as FirContactsViewDataExpandable
        val newFirContact = newItem as FirContactsViewDataExpandable
        return oldFirContact.contact == newFirContact.contact
    }

    override fun getChangePayload(oldItem: Any, newItem: Any) {
        val oldFirContact = oldItem as FirContactsViewDataExpandable
        val newFirContact = newItem as FirContactsViewDataExpandable
    }
}
