/*
 * Turns a stream of ProductsState into ServingsState by wrapping the downstream collector.
 * Collecting this flow collects upstream through an adapter that maps each value and forwards it
 * right away, in the same order. Nothing is buffered or shared between values, so each collection
 * runs its own upstream collection.
 */
package teltelio

import app.ingredient.selection.ProductsState
import app.ingredient.selection.ServingsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSuggestionFlow(
    private val upstream: Flow<ProductsState>
) : Flow<ServingsState> {

    override suspend fun collect(collector: FlowCollector<ServingsState>) {
        upstream.collect(MappedSuggestionCollector(collector))
    }

    private class MappedSuggestionCollector(
        private val collector: FlowCollector<ServingsState>
    ) : FlowCollector<ProductsState> {

        override suspend fun emit(value: ProductsState) {
            val mapped = when (value) {
                is ProductsState.Success -> {
                    // currentServings is raised to minServings when it is below it, so current 1
                    // with minimum 2 emits 2. isAtMax and isAtMin are copied from upstream as they
                    // are.
                    ServingsState.Success(
                        currentServings = value.servings.currentServings
                            .coerceAtLeast(value.servings.minServings),
                        isAtMax = value.servings.isAtMax,
                        isAtMin = value.servings.isAtMin,
                    )
                }
                is ProductsState.Error ->
                    ServingsState.Error(value.error)
                ProductsState.Loading ->
                    ServingsState.Loading
            }
            collector.emit(mapped)
        }
    }
}
