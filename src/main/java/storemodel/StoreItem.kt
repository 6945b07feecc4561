package storemodel

import app.store.model.StoreModel

/** A store row of the store list, identified by its store number. */
data class StoreItem(val store: StoreModel) {
    val id: Int get() = store.storeNumber
    val formatCode: String? get() = store.formatCode
}
