/*
 * Runs one of two UI actions picked by arity. With 0 it casts the target to a store detail
 * fragment and starts a dial intent for the String argument. With any other value it casts the
 * target to the checkout activity and shows a non-cancelable notice dialog, ignoring the argument.
 * A target or argument of the wrong type throws ClassCastException.
 */
package app.belbetor.ui

import com.eldevex.albertheijn.R

import app.hilt.injection.LogLevel
import app.hilt.injection.MessageDialogFragment
import app.hilt.injection.NoticeDialogFragment
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import nl.ah.appie.store.ui.StoreDetailFragment

class DispatchLambda(
    private val target: Any,
    private val arity: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (arity) {
            0 -> {
                val phoneNumber = p1 as String
                val storeDetailFragment = target as StoreDetailFragment
                storeDetailFragment.startActivity(StoreDetailFragment.createDialIntent(phoneNumber))
            }
            else -> {
                val checkoutActivity = target as BelbetorCheckoutActivity
                val args = NoticeDialogFragment.NoticeArgs.create(
                    level = LogLevel.INFO,
                    message = R.string.ico_instructions_message,
                    cancelable = false,
                    tag = "follow_instructions",
                )
                val dialog = MessageDialogFragment()
                // Copies the bundle's cancelable flag, here false, onto the fragment itself.
                dialog.isCancelable = args.getBoolean("arg_cancelable")
                dialog.arguments = args
                checkoutActivity.showNoticeDialog(dialog)
            }
        }
    }
}
