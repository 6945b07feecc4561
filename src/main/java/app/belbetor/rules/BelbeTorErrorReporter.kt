/*
 * Logs each of three kinds of BelbeTorError under the BELBETOR tag and forwards launch parameters
 * to the crash report key-value store. The report method branches on the error subtype, and each
 * branch sets the tag immediately before its log call.
 */
package app.belbetor.rules

import diagnostics.CrashReportKeyValueSetter
import app.navigation9.LaunchParamKey
import app.navigation9.NavigationMarker
import app.navigation9.BelbeTorError
import logging.Logger

class BelbeTorErrorReporter(
    private val crashReportKeyValueSetter: CrashReportKeyValueSetter
) : NavigationMarker {

    fun report(error: BelbeTorError) {
        when (error) {
            is BelbeTorError.BusinessError -> {
                Logger.tag("BELBETOR")
                // Business errors hold no throwable, so one is built from the code, level, message
                // and extra fields for this log call.
                Logger.log(
                    Throwable("code:${error.code} level:${error.level} message:${error.message}, extra:${error.extra}"),
                    "Backend business error with code: ${error.code}"
                )
            }
            is BelbeTorError.ApiRequestEvent -> {
                Logger.tag("BELBETOR")
                // The log message puts the code in brackets, followed by the quoted url and the
                // message.
                Logger.e(error.throwable, "[${error.code}] '${error.url}' failed - ${error.message}")
            }
            is BelbeTorError.ScanFailedEvent -> {
                Logger.tag("BELBETOR")
                // When throwable is null, a new Exception with a fixed message is logged in its
                // place.
                Logger.e(error.throwable ?: Exception("Error without exception"), "Store Connection error: url:'${error.url}', statusCode:${error.statusCode}, message:${error.message}")
            }
        }
    }

    fun setKeyValue(key: LaunchParamKey, value: String) {
        // Uses key.value, not the key object itself, as the crash report key.
        crashReportKeyValueSetter.set(key.value, value)
    }
}
