/*
 * Sends each Ktor HTTP client log message to the app's Log at verbose priority, tagged with the
 * app name followed by "-HttpClient".
 */
package app.http

import app.logging.Log
import app.logging.LogPriority
import app.platform.PlatformInfo
import io.ktor.client.plugins.logging.Logger

class HttpLogger(private val environment: PlatformInfo) : Logger {
    override fun log(message: String) {
        Log.log(
            priority = LogPriority.VERBOSE,
            tag = "${environment.appInfo.name}-HttpClient",
            message = message
        )
    }
}
