/*
 * Opens a date picker from the parent component's context on click, passing a DateChangeHandler
 * built from the same binding and parent.
 */
package app.input

import android.view.View
import app.databinding2.InputFieldBinding
import com.oblanor.oblanor_android_sdk.core.ex.showDatePicker

internal class DatePickerClickListener(
    private val binding: InputFieldBinding,
    private val parent: TextInputComponent
) : View.OnClickListener {
    override fun onClick(view: View?) {
        parent.context.showDatePicker(DateChangeHandler(binding, parent))
    }
}
