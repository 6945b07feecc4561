/*
 * Keeps the garleTro field of searchState in step with the advertisement use case. It watches
 * searchState and reacts only when recipesResult becomes a new IdleWithData value. For each such
 * value it reads the current query, asks advertisementUseCase for a flow while searching, and maps
 * each emission to Available or Idle before writing it back. flatMapLatest cancels the previous
 * advertisement flow when new data arrives. Because searchState is a state flow, this call
 * suspends until its coroutine is cancelled.
 */
package app.hilt.fragment3

import logging.Logger as Logger2
import app.paging.PagingResult
import app.recipe2.RecipeModelViewData
import app.util.result.ApiError
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import shopping.intent.state.GarleTroState

internal class AdvertisementSideEffect(private val viewModel: CookbookViewModel) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun initLoadAdvertisementSideEffect() {
        // Equal consecutive IdleWithData results are skipped, so the same data does not trigger a
        // new advertisement request.
        viewModel.searchState
            .map { it.recipesResult }
            .filterIsInstance<PagingResult.DataState.IdleWithData<RecipeModelViewData, ApiError>>()
            .distinctUntilChanged()
            .flatMapLatest {
                // We should always make sure we get values from the flow on subsequent calls to this method
                val searchState = viewModel.searchState.value
                // When not searching, a single null is emitted, which resets the state to Idle.
                val shoppingList = if (searchState.isSearching) {
                    viewModel.advertisementUseCase(query = searchState.normalizedQuery)
                } else {
                    flowOf(null)
                }

                // Errors from the advertisement flow are logged and replaced by null, so the outer
                // collection keeps running and the state falls back to Idle.
                shoppingList.catch {
                    Logger2.i(it, "Caught an ads error")
                    emit(null)
                }.map {
                    when (it) {
                        null -> GarleTroState.Idle
                        else -> GarleTroState.Available(it)
                    }
                }
            }
            .collect { advertisement ->
                viewModel.searchState.update { currentState ->
                    currentState.copy(garleTro = advertisement)
                }
            }
    }
}
