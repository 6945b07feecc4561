/*
 * Mirrors a chip group's checked state into the owning radio component, then asks its view model
 * to re-check components and possibly auto-post the current page. On each change the selection is
 * rebuilt by reading every child chip, and it is cleared when no chip is checked.
 */
package app.input

import app.databinding2.FormBinding2
import com.google.android.material.chip.ChipGroup
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip

internal class ChipSelectionListener(
    private val owner: RadioButtonComponent,
    private val binding: FormBinding2,
) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        with(owner) {
            var selected = false
            for (i in 0 until group.childCount) {
                val chip = group.getChildAt(i) as FontAwesomeChip
                if (chip.isChecked) {
                    selectedValue = chip.tag.toString()
                    // The id is stored one-based, so chip id 4 becomes "5". If several chips are
                    // checked, the last one in child order wins.
                    selectedId = (chip.id + 1).toString()

                    binding.tvError.rolloutError(binding.root)
                    if (chip.tag.toString() == otherValue) {
                        binding.etOtherOptionChip.visible()
                    } else {
                        binding.etOtherOptionChip.gone()
                    }

                    selected = true
                }
            }

            if (!selected) {
                selectedValue = null
                selectedId = null
            }

            // These calls run even after a deselection.
            viewModel.observeComponents()
            viewModel.shouldAutoPost(currentPageIndex)
        }
    }
}
