/*
 * Takes a date string, shows it in the bound edit text, stores it on the component, then asks the
 * view model to observe components.
 */
package app.input

import app.databinding2.InputFieldBinding

/**
 * Handles date input change events for [TextInputComponent].
 */
internal class DateChangeHandler (
    private val binding: InputFieldBinding,
    private val component: TextInputComponent
) : (String) -> Unit {

    override fun invoke(date: String) {
        binding.inputEditText.setText(date)
        component.inputValue = date
        // Called last, so the displayed text and the stored value already hold the new date.
        component.viewModel.observeComponents()
    }
}
