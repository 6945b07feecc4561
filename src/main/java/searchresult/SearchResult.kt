package searchresult

import app.store.model.StoreModel

/** The store the member picked from the store search's results. */
data class SearchResult(val store: StoreModel)
