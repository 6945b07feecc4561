/*
 * Handles a key picked on an ingredient row: it reports the row index, then records the key.
 */
package app.recipe.builder

import androidx.compose.runtime.MutableState
import no.RowType

class IngredientKeyHandler(
    private val onSelect: (Int, RowType) -> Unit,
    private val selectedKey: MutableState<String?>,
    private val changed: MutableState<Boolean>,
) : Function2<String, Int, Unit> {

    override fun invoke(
        key: String,
        index: Int,
    ) {
        onSelect(index, RowType.INGREDIENT)
        // Compared before the assignment below, so picking the stored key again leaves changed as
        // it was.
        if (key != selectedKey.value) changed.value = true
        selectedKey.value = key
    }
}
