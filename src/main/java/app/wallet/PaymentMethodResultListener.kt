/*
 * Serves two unrelated callbacks from one untyped owner, and each callback casts owner to the type
 * it needs. A fragment result swaps the chosen payment method and restarts checkout. A channel
 * message passes a key and a string value to the owner's c and replies with what it returns. An
 * instance only works for the callback matching the owner it was built with.
 */
package app.wallet

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.bundle2.getParcelableCompat
import app.checkout.payment.PaymentOption
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.sharedpreferences.Messages
import orderoverview.OverviewFragment

// Holds either the overview fragment or the shared preferences API, depending on which callback is used.
class PaymentMethodResultListener(val owner: Any?) :
    BasicMessageChannel.MessageHandler<Any?>, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A bundle without a parcelable under this key changes nothing.
        result.getParcelableCompat("PaymentMethodKey", PaymentOption::class.java)?.let { newPaymentMethod ->
            val viewModel = (owner as OverviewFragment).viewModel
            viewModel.walletChoices = viewModel.walletChoices.copy(paymentMethod = newPaymentMethod)

            // The saved-state flag is written before startCheckout runs.
            if (newPaymentMethod is PaymentOption.IDeal) {
                viewModel.savedStateHandle["ideal-cms-payment-selection-message"] = true
            }
            viewModel.startCheckout()
        }
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val api = owner as Messages.a_2
        var wrapped = ArrayList<Any?>()
        // These casts sit outside the try, so a malformed message throws from onMessage rather
        // than becoming an error reply.
        val args = message as ArrayList<*>
        val key = args[0] as String
        val value = args[1] as String
        try {
            wrapped.add(0, api.c(key, value))
        } catch (exception: Throwable) {
            wrapped = Messages.a(exception)
        }
        reply.reply(wrapped)
    }
}
