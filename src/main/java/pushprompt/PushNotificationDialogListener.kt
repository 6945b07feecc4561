package pushprompt

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The host of the push notifications opt-in prompt: told which button was tapped, it dismisses the prompt. */
interface PushNotificationDialogListener {
    fun onNotNowClicked(dialog: BottomSheetDialogFragment)

    fun onPositiveClicked(dialog: BottomSheetDialogFragment)
}
