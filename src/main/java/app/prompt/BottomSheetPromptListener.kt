package app.prompt

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Host of a two-button bottom sheet prompt (the bonus tab's push opt-in): the sheet reports which
 * button was tapped and leaves dismissing to the host.
 */
interface BottomSheetPromptListener {
    fun onPositiveButtonClicked(dialog: BottomSheetDialogFragment)

    fun onNegativeButtonClicked(dialog: BottomSheetDialogFragment)
}
