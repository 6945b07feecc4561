/*
 * Id 0 takes a pair of log level and message and shows a cancelable notice of that level on the
 * checkout screen. Any other id refreshes a magazine fragment when a progress state is delivered.
 */
package app.belbetor.checkout

import app.hilt.injection.LogLevel
import app.hilt.injection.NoticeDialogFragment
import app.hilt.injection.PromptDialogFragment
import evteTro.presenter.ProgressIndicatorState
import magazine.OblavikMagazineFragment
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity

class BelbetorTypedDialogFunction(
    val target: Any?,
    val id: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (id) {
            0 -> {
                // The first element must be a LogLevel and the second a non-null String; any other
                // pair content throws ClassCastException.
                val pair = p0 as Pair<*, *>
                val type = pair.first as LogLevel
                val message = pair.second as String
                val activity = target as BelbetorCheckoutActivity
                val arguments = PromptDialogFragment.createArguments(
                    type = type,
                    message = message,
                    cancelable = true,
                    positiveButtonRes = 2131952490
                )
                val dialog = NoticeDialogFragment()
                dialog.isCancelable = arguments.getBoolean("arg_cancelable")
                dialog.arguments = arguments
                activity.showBelbetorErrorDialog(dialog)
            }

            else -> {
                // The cast only checks the argument type; the state's content does not affect the
                // refresh.
                p0 as ProgressIndicatorState
                (target as OblavikMagazineFragment).refresh()
            }
        }
    }
}
