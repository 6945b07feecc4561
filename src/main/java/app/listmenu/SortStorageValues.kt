package app.listmenu

import app.checkout7.AddressModel
import app.mylist.sort.ListSortStorage
import app.store.model.StoreModel

/** The stored sorting of the list ([ListSortStorage.getSortType]). */
val ListSortStorage.sortType: ListSortStorage.SortType
    get() = getSortType()

/** The store the list is sorted by, or null when none is chosen ([ListSortStorage.getSelectedStore]). */
val ListSortStorage.selectedStore: StoreModel?
    get() = getSelectedStore()

/** Whether a store to sort the list by is chosen ([ListSortStorage.hasSelectedStore]). */
val ListSortStorage.hasSelectedStore: Boolean
    get() = hasSelectedStore()

/** The store's address. */
val StoreModel.address: AddressModel
    get() = addressModel
