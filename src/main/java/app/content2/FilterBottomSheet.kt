/*
 * Renders a sort option list. Picking an option sends the chosen value to onSelect and then runs
 * onDismiss, and both happen through one CombinedCallback.
 */
package app.content2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.BottomSheetScope
import callable.CallableFunction
import filter.SortOptionViewData
import layoutscope.CardScope
import sorting.SortOptionList

class FilterBottomSheet(private val filterGroups: List<SortOptionViewData>, private val onSelect: CallableFunction<Unit>, private val onDismiss: CallableFunction<Unit>) {
    @Composable
    operator fun invoke(cardScope: CardScope, sheetItemScope: BottomSheetScope) {
        // The remember block is keyed on both callbacks, so the combined callback is rebuilt only
        // when one of them changes and stays the same object across recompositions.
        val combinedCallback = remember(onSelect, onDismiss) { CombinedCallback(onSelect, onDismiss) }
        SortOptionList(
            items = filterGroups,
            onSortSelected = combinedCallback
        )
    }
}
