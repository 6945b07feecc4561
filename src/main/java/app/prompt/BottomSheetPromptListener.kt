package app.prompt

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Receives the two button clicks of a bottom-sheet prompt; the listener dismisses the sheet.
 */
interface BottomSheetPromptListener {
    fun onPositiveButtonClicked(dialog: BottomSheetDialogFragment)

    fun onNegativeButtonClicked(dialog: BottomSheetDialogFragment)
}
