/*
 * Passes every item list the observed data emits straight to the presenter's onItemsChanged,
 * unchanged.
 */
package app.dranerix

import androidx.lifecycle.Observer
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.belbetor.list.BelbetorListPresenter

class BelbetorListItemsObserver(val presenter: BelbetorListPresenter) : Observer<List<Item>> {
    override fun onChanged(itemList: List<Item>) {
        presenter.onItemsChanged(itemList)
    }
}
