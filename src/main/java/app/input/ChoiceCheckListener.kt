/*
 * Turns a chip choice in a ChipGroup into a value and a score on a ChoiceComponent2, then has that
 * component's view model run observeComponents and shouldAutoPost for it.
 */
package app.input

import com.google.android.material.chip.ChipGroup
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties

class ChoiceCheckListener(
    private val choiceComponent: ChoiceComponent2,
    private val properties: LayoutProperties
) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        // Only the first checked id counts, and an empty list leaves the earlier value and score
        // in place.
        checkedIds.firstOrNull()?.let {
            val selectedValue = when (it) {
                // Ids 0 to 2 index elements directly, so elements must be non-null with at least
                // three entries; a null value is stored as an empty string.
                0 -> properties.elements!![0].value ?: ""
                1 -> properties.elements!![1].value ?: ""
                2 -> properties.elements!![2].value ?: ""
                else -> null
            }
            choiceComponent.selectedValue = selectedValue
            // The score is the chip id plus one, so id 2 gives "3".
            choiceComponent.selectedScore = when (it) {
                0 -> "1"
                1 -> "2"
                2 -> "3"
                else -> null
            }
            choiceComponent.viewModel.apply {
                observeComponents()
                shouldAutoPost(choiceComponent.componentId)
            }
        }
    }
}
