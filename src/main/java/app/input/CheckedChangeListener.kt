/*
 * Turns a chip group's check change into state on the owning choice component. The first checked
 * chip picks a coded value, any error line on screen is rolled out, and the view model then
 * re-evaluates components and may auto-post.
 */
package app.input

import android.view.View
import com.eldevex.albertheijn.R
import app.databinding2.ChipSelectionBinding
import com.google.android.material.chip.ChipGroup
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError

internal class CheckedChangeListener(
    private val owner: ChoiceViewComponent,
    private val binding: ChipSelectionBinding
) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        // An empty list, when nothing is checked, does nothing and leaves earlier values
        // untouched.
        checkedIds.firstOrNull()?.let { chipId ->
            val errorText = when (chipId) {
                R.id.choice_positive -> owner.positiveValue
                R.id.choice_negative -> owner.negativeValue
                else -> null
            }
            owner.errorText = errorText

            // The positive chip yields "1", the negative chip "2", and any other chip id null.
            val selectedValue = when (chipId) {
                R.id.choice_positive -> "1"
                R.id.choice_negative -> "2"
                else -> null
            }
            owner.selectedValue = selectedValue

            if (binding.tvError.visibility == View.VISIBLE) {
                binding.tvError.rolloutError(binding.root)
            }

            owner.viewModel.observeComponents()
            owner.viewModel.shouldAutoPost(owner.position)
        }
    }
}
