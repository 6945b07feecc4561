/*
 * Handles four callbacks by id. Id 0 shows a fixed informational notice on the checkout screen, id
 * 1 reacts to a menu item on the customer service fragment, id 2 passes a string to a target
 * function, and any other id writes a z_2 value into a Compose state. Every cast is unchecked.
 */
package app.belbetor.checkout

import androidx.compose.runtime.MutableState
import app.hilt.injection.LogLevel
import app.hilt.injection.NoticeDialogFragment
import app.hilt.injection.PromptDialogFragment
import app.mylist.view.CustomerServiceFragment
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import s1.z_2

class SharedCallbackFunction(
    val target: Any?,
    val id: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (id) {
            0 -> {
                val activity = target as BelbetorCheckoutActivity
                val arguments = PromptDialogFragment.createArguments(
                    type = LogLevel.INFO,
                    titleRes = 2131954348,
                    messageRes = 2131954347,
                    cancelable = true,
                    positiveButtonRes = 2131952490
                )
                val dialog = NoticeDialogFragment()
                // Reads cancelability back from the bundle just built, so it matches the
                // cancelable = true passed above.
                dialog.isCancelable = arguments.getBoolean("arg_cancelable")
                dialog.arguments = arguments
                activity.showBelbetorErrorDialog(dialog)
            }

            1 -> {
                // Share menu item: hide the tooltip and remember that it was shown
                if ((p0 as Int) == 2131231786) {
                    val viewModel = (target as CustomerServiceFragment).viewModel
                    viewModel.showShareTooltip = false
                    // apply updates the in-memory preferences at once and writes to disk
                    // asynchronously, so this callback does not block on storage.
                    val editor = viewModel.preferences.sharedPreferences.edit()
                    editor.putBoolean("my_list_share_tooltip_shown", true)
                    editor.apply()
                    // Runs after both the flag and the preference change, so the published state
                    // already has the tooltip hidden.
                    viewModel.updateState()
                }
            }

            2 -> {
                // A null or non-String argument throws here, before the target is called.
                val url = p0 as String
                (target as (String) -> Unit).invoke(url)
            }

            else -> {
                (target as MutableState<Any?>).value = p0 as z_2
            }
        }
    }
}
