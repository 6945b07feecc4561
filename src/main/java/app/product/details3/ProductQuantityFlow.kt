/*
 * Turns a stream of shopping list changes into a stream of product quantity values for one
 * product.
 */
package app.product.details3

import app.checkout7.Product2
import app.fir.model.ProductQuantity
import app.list2.ShoppingList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductQuantityFlow(
    val upstream: Flow<ShoppingList?>,
    val dependencies: ProductOrderingDependencies,
    val product: Product2,
) : Flow<ProductQuantity> {
    override suspend fun collect(collector: FlowCollector<ProductQuantity>) {
        // The emitted list is used only as a trigger: every upstream emission, including null,
        // produces one new value.
        upstream.collect {
            // The count is read from the editor's active list, not from the emitted list; with no
            // active list it falls back to 0.
            collector.emit(
                value = ProductQuantity(
                    quantity = dependencies.linesEditor.getActiveList()?.getItemCount(shoppable = product) ?: 0,
                    unlocked = dependencies.canProductBeOrderedUseCase.isLockedProduct(product = product),
                ),
            )
        }
    }
}
