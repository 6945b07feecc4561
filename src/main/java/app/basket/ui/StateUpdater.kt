/*
 * Id-selected callback with two captured values: id 0 stores a measured layout width, converted to
 * Dp, into a mutable state; any other id forwards a recipe and the captured menu to a delegate's
 * listener.
 */
package app.basket.ui

import androidx.compose.runtime.MutableState as MutableState2
import unit.Density2
import androidx.compose.ui.unit.Dp as DpValue
import layout.LayoutBounds
import app.picker.model.RecipeWeekMenuModelViewData
import app.picker.ui.RecipeItemDelegate
import app.recipe2.RecipeModelViewData

class StateUpdater(val id: Int, val target: Any?, val context: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (this.id) {
            0 -> {
                // The mask keeps only the low 32 bits: a packed value of (300 shl 32) or 200 gives
                // 200 pixels, which the density converts to Dp before setting.
                val coordinates = input as LayoutBounds
                // lower 32 bits of the packed size
                val width = (coordinates.size() and 4294967295L).toInt()
                (this.target as MutableState2<DpValue>)
                    .setValue(DpValue((this.context as Density2).toDp(width)))
                return Unit
            }
            else -> {
                val recipe = input as RecipeModelViewData
                (this.target as RecipeItemDelegate).listener.invoke(recipe, (this.context as RecipeWeekMenuModelViewData).menu)
                return Unit
            }
        }
    }
}
