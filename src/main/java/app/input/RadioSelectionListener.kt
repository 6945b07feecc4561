/*
 * Mirrors a radio group's checked button into the owning radio component. It clears the error
 * label and shows the free-text field only when the button's text matches the "other" value.
 */
package app.input

import android.widget.RadioButton
import android.widget.RadioGroup
import app.databinding2.FormBinding2
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.visible

internal class RadioSelectionListener(
    private val owner: RadioButtonComponent,
    private val binding: FormBinding2,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        with(owner) {
            for (i in 0 until group.childCount) {
                val radioButton: RadioButton = group.getChildAt(i) as RadioButton
                if (radioButton.isChecked) {
                    selectedValue = radioButton.tag.toString()
                    selectedId = (radioButton.id + 1).toString()
                    binding.tvError.rolloutError(binding.root)
                    // The stored value comes from the tag, but the label text is what gets
                    // compared to otherValue.
                    if (radioButton.text.toString() == otherValue) {
                        binding.etOtherOptionsRadioGroup.visible()
                    } else {
                        binding.etOtherOptionsRadioGroup.gone()
                    }

                    // These calls run only for a checked button. A change that leaves nothing
                    // checked keeps the old selection and skips them.
                    viewModel.observeComponents()
                    viewModel.shouldAutoPost(currentPageIndex)
                }
            }
        }
    }
}
