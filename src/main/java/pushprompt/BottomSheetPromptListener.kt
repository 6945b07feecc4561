package pushprompt

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Told when a bottom sheet prompt is cancelled (back press or a touch outside); true when it handled the cancel. */
interface BottomSheetPromptListener {
    fun onBottomSheetPromptCancelled(bottomSheetPrompt: BottomSheetDialogFragment): Boolean
}
