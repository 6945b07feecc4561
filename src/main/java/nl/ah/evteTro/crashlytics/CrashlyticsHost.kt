/*
 * Declares the crash-reporting calls that the Flutter side can make on the host, and registers
 * them on Flutter message channels. Each of the three method names gets its own
 * BasicMessageChannel, all sharing one codec, and its handler wraps the given api. Calling setUp
 * with an api installs the handlers, and calling it with null removes them, so attach and detach
 * should be paired.
 */
package nl.ah.evteTro.crashlytics

import velsario.CrashReportHandler
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import draraVex.CrashlyticsMessageCodec
import draraVex.PigeonEvteTroCrashlyticsReportErrorData
import draraVex.LogMessageHandler
import draraVex.SetCustomKeyHandler

interface CrashlyticsHost {
    fun recordError(errorReportData: PigeonEvteTroCrashlyticsReportErrorData)

    fun setCustomKey(key: String, value: String)

    fun log(message: String)

    companion object {
        // The codec is created on first use and shared by all three channels; the Dart side must
        // encode with the same codec.
        val codec: MessageCodec<Any?> by lazy { CrashlyticsMessageCodec }

        // Channel names must match the Dart side exactly, or messages from it find no handler.
        fun setUp(binaryMessenger: BinaryMessenger, api: CrashlyticsHost?) {
            // Each run block keeps its own channel variable, so the three registrations stay
            // independent.
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.EvteTroCrashlyticsPlugin.recordError",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler(CrashReportHandler(api))
                } else {
                    // A null handler unregisters this channel, so later messages on it are no
                    // longer handled here.
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.EvteTroCrashlyticsPlugin.log",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler(LogMessageHandler(api))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.EvteTroCrashlyticsPlugin.setCustomKey",
                    codec
                )
                if (api != null) {
                    channel.setMessageHandler(SetCustomKeyHandler(api))
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
