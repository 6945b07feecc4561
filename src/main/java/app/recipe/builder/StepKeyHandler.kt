/*
 * Handles a key picked on a preparation step row: it reports the row index, then records the key.
 */
package app.recipe.builder

import androidx.compose.runtime.MutableState
import no.RowType

class StepKeyHandler(
    private val onSelect: (Int, RowType) -> Unit,
    private val selectedKey: MutableState<String?>,
    private val changed: MutableState<Boolean>,
) : Function2<String, Int, Unit> {

    override fun invoke(
        key: String,
        index: Int,
    ) {
        onSelect(index, RowType.PREPARATION_STEPS)
        // Changed is only ever raised here, never reset, and only when the key differs from the
        // stored one.
        if (key != selectedKey.value) changed.value = true
        selectedKey.value = key
    }
}
