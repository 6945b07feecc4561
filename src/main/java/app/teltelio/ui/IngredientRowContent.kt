/*
 * Draws one mandatory-ingredient row of a lazy list: for each index it fetches the item, decides
 * whether it is selected and renders it with the view model, skipping work when Compose reports
 * nothing changed.
 */
package app.teltelio.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ingredient.selection.IngredientItem
import teltelio.TelteLioViewModel
import app.ingredient.selection.IngredientProductModel

internal class IngredientRowContent(private val mandatoryItems:List<IngredientItem.Mandatory>, private val selectedIngredientBinding:IngredientProductModel, private val viewModel:TelteLioViewModel) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var dirty = if ((p4 and 0xe) == 0) (if (p3.changed(p1)) 4 else 2) or p4 else p4
        if ((p4 and 0x70) == 0) {
            dirty = dirty or if (p3.changed(p2)) 32 else 16
        }
        if ((dirty and 0x2db) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            val item = mandatoryItems[p2]
            p3.startReplaceableGroup(-1498128882)
            // Selection is recomputed per row by checking the item id against the binding's
            // selected ids.
            IngredientRow(null, selectedIngredientBinding.selectedIngredientIds.contains(item.id), item, viewModel, p3, 0)
            p3.endReplaceableGroup()
        }
    }
}
