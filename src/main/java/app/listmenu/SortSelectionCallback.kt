/*
 * Resources callback that ignores its argument and passes a Store sort type wrapping the captured
 * store to onSortSelected.
 */
package app.listmenu

import android.content.res.Resources
import app.mylist.sort.ListSortStorage
import app.store.model.StoreModel

class SortSelectionCallback(
    private val onSortSelected: (ListSortStorage.SortType) -> Unit,
    private val item: StoreModel
) : (Resources) -> Unit {

    /**
     * Selects sorting by the given store.
     */
    override fun invoke(resources: Resources) {
        onSortSelected.invoke(ListSortStorage.SortType.Store(item))
    }
}
