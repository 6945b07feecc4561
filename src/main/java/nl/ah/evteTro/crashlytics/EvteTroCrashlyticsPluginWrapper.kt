/*
 * Turns crash reports sent from Flutter into native log output and crashlytics keys. recordError
 * builds a FlutterError, replaces its stack with the frames sent from Dart, stores the exception
 * text as a custom key and then logs the exception. The api must be a CrashlyticsApiImpl, because
 * recordError and setCustomKey cast it to reach its crashlytics instance. Attaching to the engine
 * registers this object as the channel handler, and detaching clears it.
 */
package nl.ah.evteTro.crashlytics

import crashreporting.CrashlyticsApiImpl
import flutter.plugin.FlutterPlugin
import logging.Logger
import draraVex.CrashlyticsHostApi
import draraVex.PigeonEvteTroCrashlyticsReportErrorData

class EvteTroCrashlyticsPluginWrapper(private val api: CrashlyticsHostApi) :
    FlutterPlugin, CrashlyticsHost {

    class FlutterError(message: String) : Exception(message)

    override fun recordError(data: PigeonEvteTroCrashlyticsReportErrorData) {
        val information = data.information
        if (information.isNotEmpty()) {
            Logger.log(information)
        }

        /**
         * With exception "StateError: bad" and reason "x", the message becomes "StateError: bad.
         * Error thrown x."; with no reason, the message is just the exception text.
         */
        val exceptionInfo = data.exception + ". "
        val thrown = data.reason
        val exception = if (thrown != null) {
            val message = "thrown $thrown"
            (api as CrashlyticsApiImpl).crashlytics.setCustomKey(
                "flutter_error_reason",
                message
            )
            FlutterError(exceptionInfo + "Error $message.")
        } else {
            FlutterError(data.exception)
        }

        val stackFrames = data
            .stackTraceElements
            // The stack traces may contain null values.
            .filterNotNull()
            .map {
                StackTraceElement(
                    it.declaringClass,
                    it.methodName,
                    it.fileName,
                    it.lineNumber.toInt(),
                )
            }
        /**
         * This swaps the JVM frames from where FlutterError was built for the Dart frames, so the
         * logged exception points at the Flutter code.
         */
        exception.stackTrace = stackFrames.toTypedArray()

        (api as CrashlyticsApiImpl).crashlytics.setCustomKey(
            "flutter_error_exception",
            data.exception
        )
        Logger.e(exception)
    }

    override fun setCustomKey(key: String, value: String) {
        (api as CrashlyticsApiImpl).crashlytics.setCustomKey(
            key,
            value
        )
    }

    override fun log(message: String) {
        Logger.log(message)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing this object installs all three channel handlers; the detach call passes null to
        // remove them.
        CrashlyticsHost.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        CrashlyticsHost.setUp(binding.binaryMessenger, null)
    }
}
