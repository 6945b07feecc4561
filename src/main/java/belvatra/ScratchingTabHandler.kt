@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import app.paging.PagingResult
import kotlin.jvm.internal.FunctionReferenceImpl
import app.scratching.CardStatus
import app.scratchcard.ScratchStateScreen
import kotlinx.coroutines.flow.update
import belvatra.ContentState as BelvaTraScreenState

/**
 * Tab-change callback bound to a BelvaTraDetailsViewModel receiver; invoking it with
 * another receiver type throws ClassCastException.
 */
internal class ScratchingTabHandler(
    arity: Int,
    flags: Int,
    javaClass: Class<*>?,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, javaClass, name, signature, flags),
    Function1<CardStatus, Unit> {
    override fun invoke(tab: CardStatus) {
        val viewModel = this.receiver as BelvaTraDetailsViewModel
        // The tab view is tracked on every call, including re-selecting the current tab.
        viewModel.eventTracker.track(ScratchStateScreen(viewModel.campaignId, tab))
        // When the state is not Result, the reload check is skipped.
        val result = viewModel.screenState.value as? BelvaTraScreenState.Result
        // Re-selecting the current tab never triggers a reload, so a failed list is only retried
        // by switching to it.
        if (result != null && result.selectedTab != tab) {
            // Switching to a tab whose list ended in a failed state reloads it from the first page
            if (tab == CardStatus.Scratched && result.scratchedTabContentViewData.pagingState is PagingResult.NonDataState.Error<*>) {
                val presenter = viewModel.scratchedListPresenter
                presenter.items.clear()
                // Items are cleared first so page 0 starts from an empty list instead of appending
                // to stale entries.
                presenter.loadItems(0)
            } else if (tab == CardStatus.Redeemed && result.redeemedTabContentViewData.pagingState is PagingResult.NonDataState.Error<*>) {
                val presenter = viewModel.redeemedListPresenter
                presenter.items.clear()
                presenter.loadItems(0)
            }
        }
        // The cast assumes a Result state; any other state here throws ClassCastException.
        viewModel.screenState.update {
            (it as BelvaTraScreenState.Result).copy(selectedTab = tab)
        }
    }
}
