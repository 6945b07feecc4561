package app.dialog3

import android.content.res.Resources
import android.os.Bundle
import dialog.doublebutton.DoubleButtonEditTextDialogViewData

/**
 * A text input dialog for the view data, its texts resolved with the caller's resources and carried in the arguments
 * (so the dialog rebuilds itself after process death). Written for the favourite lists overview's create-list dialog
 *, in the shape the list screen builds its rename dialog.
 */
fun createEditTextDialog(resources: Resources, viewData: DoubleButtonEditTextDialogViewData): EditTextDialogFragment =
    EditTextDialogFragment().apply {
        arguments = Bundle().apply {
            putParcelable(
                "edit_text_dialog_view_data_key",
                EditTextDialogFragment.DoubleButtonEditTextDialogViewDataParcelable(
                    dialogTitle = viewData.dialogTitle.resolve(resources),
                    dialogSubtitle = viewData.dialogSubtitle,
                    enteredText = viewData.enteredText,
                    hint = viewData.hint.resolve(resources),
                    positiveButtonText = viewData.positiveButtonText.resolve(resources),
                    negativeButtonText = viewData.negativeButtonText.resolve(resources),
                )
            )
        }
    }
