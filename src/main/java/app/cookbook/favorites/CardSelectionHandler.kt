/*
 * A one-argument callback whose kind picks one of two behaviours. Kind 0 receives a rendered
 * recipe item from the cookbook overview and may move the view model's pager to the next page. Any
 * other kind selects a debit card on the connected-cards screen: it updates the UI state at once
 * and saves the choice on a background coroutine.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import app.cards.DebitCardViewData
import app.debitcard.tracking.SetDefaultCardReceipt
import app.cards.connected.ConnectedCardsViewModel
import app.cookbook.CookbookCategoryOverviewViewModel
import kotlinx.coroutines.launch
import paging.PagingPosition
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class CardSelectionHandler(arity: Int, receiver: Any, ownerClass: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
         0 -> {
                val viewModel = (receiver as CookbookCategoryOverviewViewModel)
                val state = viewModel.state.value
                val pager = viewModel.categoryIndex
                // The check gets the current recipes, 1, and a predicate that matches the rendered
                // item. When it returns true, the next position is computed, and a null position
                // leaves the pager unchanged.
                if (pager.shouldLoadNextPage(state.recipes, 1) { it == value }) {
                    val nextPage = PagingPosition.nextPage(state.recipes)
                    if (nextPage != null) {
                        pager.reset(nextPage)
                    }
                }
            }

 else -> {
                val card = (value as DebitCardViewData)
                val vm = (receiver as ConnectedCardsViewModel)
                val alias = card.id

                // Picking the card that is already selected does nothing: there is no state
                // change, no tracking and no save.
                if (alias == vm.selectedAlias) { /* no-op */ } else {
                    val prevCards = vm.cards
                    // The previous alias and card list are captured before the switch, so
                    // setDebitCardSelected receives the state from before this change.
                    val prevAlias = vm.selectedAlias
                    vm.selectedAlias = alias
                    // The loaded state is rebuilt from the unchanged card list with the new
                    // selectedAlias, so the UI shows the selection before the save runs.
                    vm.uiState.value = vm.buildLoadedState(prevCards)
                    vm.analytics.eventTracker.track(SetDefaultCardReceipt())

                    // The save runs on Dispatchers.IO inside viewModelScope, so the caller is not
                    // blocked and the work ends with the view model.
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        vm.setDebitCardSelected(card, prevAlias, prevCards)
                    }
                }
            }
        }
    }
}
