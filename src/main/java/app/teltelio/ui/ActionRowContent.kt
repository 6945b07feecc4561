/*
 * Draws one optional-ingredient row of a lazy list: given the item scope and index, it looks up
 * the item and renders it with the shared view model, unless Compose can skip it.
 */
package app.teltelio.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ingredient.selection.IngredientItem
import teltelio.TelteLioViewModel

internal class ActionRowContent(private val optionalItems:List<IngredientItem.Optional>, private val viewModel:TelteLioViewModel) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // When the caller left p1's change bits unset, the composer is asked: 4 marks a changed
        // scope, 2 an unchanged one.
        var dirty = if ((p4 and 0xe) == 0) (if (p3.changed(p1)) 4 else 2) or p4 else p4
        if ((p4 and 0x70) == 0) {
            dirty = dirty or if (p3.changed(p2)) 32 else 16
        }
        if ((dirty and 0x2db) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            val item = optionalItems[p2]
            p3.startReplaceableGroup(-1497413061)
            OptionalIngredientRow(null, item, viewModel, p3, 0)
            p3.endReplaceableGroup()
        }
    }
}
