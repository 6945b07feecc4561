/*
 * Flow collector that sends the card number to Flutter as seldeNexScanned on each channel it
 * receives.
 */
package app.profile.flutter

import kotlinx.coroutines.flow.FlowCollector
import profile.channel.ProfileMethodChannel

class SeldeNexScannedAction(private val cardNumber: String): FlowCollector<ProfileMethodChannel> {
    override suspend fun emit(value: ProfileMethodChannel) {
        value.channel.invokeMethod("seldeNexScanned", cardNumber)
    }
}
