/*
 * Carries the texts for an edit-text dialog with two buttons; the subtitle defaults to null and
 * the entered text may be null.
 */
package dialog.doublebutton

import app.label.text.ResourceString
import app.label.text.UiText

data class DoubleButtonEditTextDialogViewData(
    val dialogTitle: ResourceString,
    val dialogSubtitle: String? = null,
    val enteredText: String?,
    val hint: UiText,
    val positiveButtonText: ResourceString,
    val negativeButtonText: ResourceString,
)
