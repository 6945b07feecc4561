/*
 * Rebuilds the list items, then picks a search hint from store selection, belbetor and order mode.
 * It writes the hint into the search bar data, and outside order mode it also refreshes the
 * toolbar.
 */
package app.mylist.view

import com.eldevex.albertheijn.R

import app.label.text.ResourceString

class SearchHintUpdater(
    private val viewModel: ListViewModel,
) {
    suspend fun updateSearchHint() {
        viewModel.buildListItems()
        val currentSearchBarViewData = viewModel.searchBarViewData.value
        // A selected store takes precedence over belbetor. In both of those and in the fallback,
        // order mode picks the order hint.
        val hint = when {
            viewModel.isStoreSelectedFlag -> {
                if (viewModel.isOrderMode()) {
                    ResourceString(R.string.list_search_hint, null)
                } else {
                    ResourceString(R.string.list_back_search_hint, null)
                }
            }
            // Without a selected store, the belbetor flag gives the guiding hint whether or not
            // order mode is on.
            viewModel.isBelbetorFlag -> ResourceString(R.string.list_guiding_search_hint, null)
            viewModel.isOrderMode() -> ResourceString(R.string.list_search_hint, null)
            else -> ResourceString(R.string.list_back_search_hint, null)
        }
        // Only the hint changes here. The other fields are kept from the value read just after the
        // items were rebuilt.
        viewModel.mutableSearchBarViewData.value = currentSearchBarViewData.copy(searchFieldHintText = hint)
        if (!viewModel.isOrderMode()) {
            viewModel.updateToolbarState()
        }
    }
}
