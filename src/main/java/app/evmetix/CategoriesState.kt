/*
 * Holds the three states of the category list: loading, the loaded items, or an error that carries
 * a progress indicator state.
 */
package app.evmetix

import taxonomy.items.ShelfItemModel
import evteTro.presenter.ProgressIndicatorState

sealed interface CategoriesState {
    data object Loading : CategoriesState

    data class Success(val categories: List<ShelfItemModel.Item>) : CategoriesState

    data class Error(val errorState: ProgressIndicatorState) : CategoriesState
}
