package app.agecheck

import app.label.text.RawString
import app.label.text.UiText

/**
 * State of the age-check form: whether the age box is ticked and whether the error is shown.
 */
data class AgeCheckFormViewData(
    val ageChecked: Boolean,
    val showErrorMessage: Boolean,
    val isLoading: Boolean = false,
    val title: UiText = RawString(""),
    val description: UiText = RawString(""),
    val checkboxLabel: UiText = RawString(""),
    val errorMessage: UiText = RawString(""),
) {
    val isChecked: Boolean get() = ageChecked
    val isAgeChecked: Boolean get() = ageChecked
    val showError: Boolean get() = showErrorMessage
    val checkboxTitle: UiText get() = description
    val checkboxDescription: UiText get() = checkboxLabel
}
