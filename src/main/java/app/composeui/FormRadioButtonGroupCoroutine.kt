package app.composeui

import androidx.compose.runtime.MutableState
import ixnobex.AnswerState
import ixnobex.ZalbeBexFormDropdownViewData

// Re-validates the current radio button selection.
suspend fun FormRadioButtonGroupCoroutine(
    validationMessage: String?,
    selectedOption: MutableState<String>,
    field: ZalbeBexFormDropdownViewData,
    onValidationMessageChange: (String) -> Unit,
    answerState: MutableState<AnswerState>,
    errorMessage: MutableState<String?>
) {
    // Delegates to updateFieldSelection with the current value of the selected-option state.
    updateFieldSelection(field, onValidationMessageChange, answerState, errorMessage, selectedOption.value, validationMessage)
}
