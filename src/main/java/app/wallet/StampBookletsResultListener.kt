/*
 * Serves three callbacks from one untyped owner, each casting it to the type that callback needs.
 * A fragment result stores the stamp booklet count and notifies the view model. A channel message
 * stores a number under a key. A success callback forwards its result to owner called as a
 * function.
 */
package app.wallet

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.checkout.analytics.ConfirmWalletReceipt
import com.google.android.gms.tasks.OnSuccessListener
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.sharedpreferences.Messages
import io.flutter.plugins.sharedpreferences.a_2
import orderoverview.OverviewFragment

// Holds the overview fragment, the shared preferences API or a success callback, depending on which callback is used.
class StampBookletsResultListener(val owner: Any?) :
    BasicMessageChannel.MessageHandler<Any?>, OnSuccessListener<Any?>, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val viewModel = (owner as OverviewFragment).viewModel
        // getInt yields 0 when the key is absent, so a missing count sets the choice to zero.
        viewModel.walletChoices = viewModel.walletChoices.copy(stampBooklets = result.getInt("StampBookletsKey"))
        viewModel.tracker.trackEvent(ConfirmWalletReceipt())
        viewModel.onWalletChanged()
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val api = owner as Messages.a_2
        var wrapped = ArrayList<Any?>()
        val args = message as ArrayList<*>
        val key = args[0] as String
        val number = args[1] as Number?
        try {
            // A fractional number is truncated, for example 3.9 becomes 3. A null fails at value!!
            // inside the try and is replied as an error.
            val value = number?.toLong()
            wrapped.add(0, (api as a_2).a.edit().putLong(key, value!!).commit())
        } catch (exception: Throwable) {
            wrapped = Messages.a(exception)
        }
        reply.reply(wrapped)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (owner as (Any?) -> Any?).invoke(result)
    }
}
