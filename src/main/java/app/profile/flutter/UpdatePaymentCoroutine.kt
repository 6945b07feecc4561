/*
 * Pushes a localized payment message to Flutter through the channel's updatePayment. It passes the
 * message's key and translations along with a tier name chosen by message subtype.
 */
package app.profile.flutter

import kotlinx.coroutines.flow.filterNotNull
import messaging.LocalizedMessage

class UpdatePaymentCoroutine(
    private val payment: LocalizedMessage,
    private val fragment: ProfileFragment,
) {

    suspend fun run() {
        // PrimaryMessage maps to "synovex" and SecondaryMessage to "premium"; each waits
        // for a non-null channel before sending.
        when (payment) {
            is LocalizedMessage.PrimaryMessage -> {
                // collect keeps running after the first send, so each later non-null channel
                // emitted by the holder receives the same payment.
                fragment.findStampsPlugin().bindingHolder.filterNotNull().collect { channel ->
                    channel.updatePayment(payment.key, "synovex", payment.translations)
                }
            }
            is LocalizedMessage.SecondaryMessage -> {
                fragment.findStampsPlugin().bindingHolder.filterNotNull().collect { channel ->
                    channel.updatePayment(payment.key, "premium", payment.translations)
                }
            }
        }
    }
}
