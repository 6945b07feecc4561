/*
 * Turns a flow of shelf item lists into a flow of CategoriesState.Success. The upstream is
 * collected only when this flow is collected, and each list passes through a private collector
 * that wraps it.
 */
package app.evmetix

import taxonomy.items.ShelfItemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wraps every emitted category list in a Success state.
class CategoriesMappingFlow(
    private val upstream: Flow<List<ShelfItemModel.Item>>,
) : Flow<CategoriesState.Success> {

    override suspend fun collect(collector: FlowCollector<CategoriesState.Success>) {
        upstream.collect(CategoriesMappingCollector(collector))
    }

    private class CategoriesMappingCollector<T>(
        private val collector: FlowCollector<CategoriesState.Success>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Unchecked cast, which holds because collect only uses this collector with the
            // upstream's list type.
            value as List<ShelfItemModel.Item>
            collector.emit(CategoriesState.Success(value))
        }
    }
}
