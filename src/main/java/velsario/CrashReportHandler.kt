/*
 * Bridges two callbacks to one target object: a fragment result closes the campaign details screen
 * on a failed opt-in, and a channel message records an error on the crashlytics host and replies.
 */
package velsario

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import rensatia.ZalbeBexUtils
import io.flutter.plugin.common.BasicMessageChannel
import nl.ah.evteTro.crashlytics.CrashlyticsHost
import draraVex.PigeonEvteTroCrashlyticsReportErrorData

// The target is the details fragment for fragment results and the crashlytics host for channel messages.
class CrashReportHandler(private val target: Any) :
    FragmentResultListener,
    BasicMessageChannel.MessageHandler<Any?> {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // A missing key reads as false, so a bundle without it also posts Close.
        val success = bundle.getBoolean("OPT_IN_SUCCESSFUL")
        if (!success) {
            (target as VelsaRioCampaignDetailsFragment).viewModel.mutableEvents.postValue(LoyaltyAction.Close)
        }
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val host = target as CrashlyticsHost
        val args = message as List<*>
        val originalIdentifierArg = args[0] as PigeonEvteTroCrashlyticsReportErrorData
        // The reply is a one-item list holding null on success; any Throwable is caught and turned
        // into error details instead.
        val wrapped: List<Any?> = try {
            host.recordError(originalIdentifierArg)
            listOf(null)
        } catch (exception: Throwable) {
            ZalbeBexUtils.toErrorDetails(exception)
        }
        reply.reply(wrapped)
    }
}
