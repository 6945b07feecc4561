/*
 * Turns a callback id into one of two actions. Id 0 shows a cancelable error notice on the
 * checkout screen, with the given text as its detail. Any other id runs the target as a
 * no-argument function. Both casts are unchecked and throw on a mismatched target or argument.
 */
package app.belbetor.checkout

import android.content.res.Resources
import app.hilt.injection.LogLevel
import app.hilt.injection.NoticeDialogFragment
import app.hilt.injection.PromptDialogFragment
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity

class BelbetorMessageDialogFunction(
    val target: Any?,
    val id: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (id) {
            0 -> {
                val message = p0 as String?
                val activity = target as BelbetorCheckoutActivity
                val arguments = PromptDialogFragment.createArguments(
                    type = LogLevel.ERROR,
                    titleRes = 2131954494,
                    messageRes = 2131954493,
                    cancelable = true,
                    detail = message,
                    positiveButtonRes = 2131954688
                )
                val dialog = NoticeDialogFragment()
                // Reads cancelability back from the bundle just built, so it matches the
                // cancelable = true passed to createArguments.
                dialog.isCancelable = arguments.getBoolean("arg_cancelable")
                dialog.arguments = arguments
                activity.showBelbetorErrorDialog(dialog)
            }

            else -> {
                // This is only a type check: a non-Resources argument throws before the target
                // runs.
                p0 as Resources
                (target as Function0<*>).invoke()
            }
        }
    }
}
