package app.ui.components

import androidx.compose.ui.semantics.setContentDescription
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.hilt.injection.LogLevel
import app.hilt.injection.NoticeDialogFragment
import app.hilt.injection.PromptDialogFragment
import dialog.DialogHolder
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity

/**
 * One callable type serves several callers; kind picks the branch, and target must be the type
 * that branch casts to, or invoke throws ClassCastException.
 */
class ActionFunction(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val b = p1 as SemanticsPropertyReceiver
                // Passes the target string as the test tag to androidx.compose.ui.semantics.SemanticsPropertiesKt.f.
                setContentDescription(b, target as String)
            }
            1 -> {
                val alertDialog = (target as DialogHolder).alertDialog
                (alertDialog as AlertDialog).dismiss()
            }
            2 -> {
                val u = BelbetorCheckoutActivity.DEFAULT_FLAG
                val activity = target as BelbetorCheckoutActivity
                val bundle = NoticeDialogFragment.NoticeArgs.createArguments(
                    LogLevel.INFO, 2131954346, 2131954345, null, null, true, null,
                    2131952490, 0, null, 856,
                )
                // The cancelable flag is read back from the bundle so the fragment's isCancelable
                // matches the arguments it is given.
                val dialog = PromptDialogFragment()
                dialog.isCancelable = bundle.getBoolean("arg_cancelable")
                dialog.arguments = bundle
                activity.showNoticeDialog(dialog)
            }
            else -> {
                // Any kind other than 0, 1 or 2 treats target as a string callback and p1 as its
                // argument.
                val s = p1 as String
                (target as (String) -> Any?)(s)
            }
        }
    }
}
