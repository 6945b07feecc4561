package app.prompt

import androidx.core.os.bundleOf
import bottomsheet.ButtonSheetListener
import bottomsheet.CancelListener
import bottomsheet.DialogTextRes
import bottomsheet.PushNotificationDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/*
 * The answers of a prompt sheet to the fragment that shows it (stood nowhere). The prompt is the tree's two-button sheet, bottomsheet.PushNotificationDialog,
 * which reports its buttons and a cancel to its parent fragment as ButtonSheetListener and CancelListener.
 */

interface PromptActionListener {
    fun onPromptAction(bottomSheetPrompt: BottomSheetDialogFragment)
}

/** The primary button accepts the prompt (dismissed); the secondary button and a cancel refuse it. */
interface PromptDismissListener : ButtonSheetListener, CancelListener {
    fun onPromptDismissed(dialog: BottomSheetDialogFragment)

    fun onPromptCancelled(dialog: BottomSheetDialogFragment)

    override fun onPrimaryAction(dialog: BottomSheetDialogFragment) = onPromptDismissed(dialog)

    override fun onSecondaryAction(dialog: BottomSheetDialogFragment) = onPromptCancelled(dialog)

    override fun onSheetCancelled(dialog: BottomSheetDialogFragment) = onPromptCancelled(dialog)

    override fun onSheetEvent(dialog: BottomSheetDialogFragment) = Unit
}

interface CancelFailedRetryListener {
    fun onPromptRetry(bottomSheetPrompt: BottomSheetDialogFragment)
}

/** The prompt sheet showing these texts. */
fun DialogTextRes.createPromptDialog(): PushNotificationDialog =
    PushNotificationDialog().apply { arguments = bundleOf("bottomsheet_config" to this@createPromptDialog) }
