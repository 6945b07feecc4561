/*
 * A Logging plugin configuration block that routes output through HttpLogger and logs request and
 * response headers but not bodies.
 */
package app.http

import app.platform.PlatformInfo
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

class LoggingInstaller(private val environment: PlatformInfo) : (Logging.Config) -> Unit {
    override fun invoke(install: Logging.Config) {
        install.logger = HttpLogger(environment)
        install.level = LogLevel.HEADERS
    }
}
