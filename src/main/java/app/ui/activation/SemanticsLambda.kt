/*
 * A single function object whose behavior depends on type. With 0 it marks a semantics receiver as
 * a heading, and with 1 it returns an ingredient item's key. With any other type it only checks
 * that the value is a semantics receiver and returns Unit.
 */
package app.ui.activation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ingredient.selection.IngredientSelection
import androidx.compose.ui.semantics.heading

/** Lambdas for semantics and item keys, selected by [type].
 */
class SemanticsLambda(val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            1 -> {
                // Throws if value is not an IngredientItem.
                val item = value as IngredientSelection.IngredientItem
                return item.key
            }
            2 -> {
                value as SemanticsPropertyReceiver
                return Unit
            }
            else -> {
                value as SemanticsPropertyReceiver
                return Unit
            }
        }
    }
}
