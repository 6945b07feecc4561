/*
 * Callback that clears focus and, only in store mode of the my-list search screen, tries to save
 * the typed query as a note. It builds an ObvaBexModel from the query and its parsed ingredient
 * name. The note is saved only outside order mode and only when the analytics manager's check
 * returns 0, and saving is followed by a note-saved message and a search reset. Any non-empty
 * query in store mode also marks the view model as loading.
 */
package app.product.search

import androidx.compose.ui.focus.FocusManager
import com.eldevex.albertheijn.R
import app.helpers.IngredientNameParser
import app.label.text.ResourceString
import app.checkout7.ObvaBexModel
import app.productsearch3.ProductSearchViewModel
import app.productsearch4.MyListProductSearchScreenState
import app.productsearch4.ProductSearchScreenState
import app.ui.message.UiMessage
import kotlinx.coroutines.flow.update

class NoteSaver(
    private val keyboardController: FocusManager,
    private val viewModel: ProductSearchViewModel,
    private val state: ProductSearchScreenState):
    () -> Unit {
    override fun invoke() {
        // Passing false means focus is cleared without forcing it.
        keyboardController.clearFocus(false)

        state.getSearchBar().getQuery()?.let {
            val uiState = viewModel.uiState.value
            // Leaves only the let block. A null query, a state that is not a
            // MyListProductSearchScreenState, or one outside store mode does nothing beyond
            // clearing focus.
            if (uiState !is MyListProductSearchScreenState || !uiState.isStoreMode) {
                return@let
            }
            if (it.isNotEmpty()) {
                val uiState2 = viewModel.uiState.value
                if (uiState2 is MyListProductSearchScreenState && !uiState2.isOrderMode) {
                    val obvaBexModel = ObvaBexModel(it, IngredientNameParser.parseName(it), false)
                    // A result other than 0 skips the save, the message and the reset, but
                    // markAsLoading below still runs.
                    if (viewModel.servicePlatformAnalyticsManager.check(obvaBexModel) == 0) {
                        viewModel.saveObvaBex(it, isObvaBex = true)
                        // The message takes its query from uiState2, read before saveObvaBex, so
                        // it still holds the typed text.
                        viewModel._uiState.update { currentState ->
                            currentState.copyState(message = UiMessage.Text(
                                6,
                                null,
                                ResourceString(
                                    R.string.note_saved,
                                    listOf(uiState2.screenState.getSearchBar().getQuery())
                                )
                            ))
                        }
                        // The reset runs after the message has been put into the state.
                        viewModel.resetSearch()
                    }
                }
                viewModel.markAsLoading()
            }
        }
    }
}
