/*
 * Captures the arguments for one save and, when invoked, runs the delegate's save on
 * Dispatchers.Default, suspending the caller until it finishes. Each invocation repeats the save
 * with the same captured values.
 */
package teltelio

import app.checkout7.Product2
import kotlinx.coroutines.Dispatchers
import app.ingredient.selection.SpecificIngredient
import kotlinx.coroutines.withContext

internal class SaveShoppablesLambda(
    private val delegate: SaveShoppablesDelegate,
    private val shoppables: ArrayList<SpecificIngredient>,
    private val recipeId: Long,
    private val storeId: Int,
    private val ingredientsSizeMap: Map<Product2, Int>,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            delegate.doSaveShoppableCall(
                shoppables,
                recipeId,
                storeId,
                ingredientsSizeMap
            )
        }
    }
}
