/*
 * Configures a Ktor client: every request gets a user agent built from app and OS details, bodies
 * are negotiated as JSON with the supplied Json instance, and debug builds also add HTTP logging
 * and plant a Timber debug tree.
 */
package app.network.client

import android.os.Build
import app.http.JsonContentInstaller
import app.http.LoggingInstaller
import app.http.UserAgentInstaller
import app.platform.PlatformInfo
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import kotlinx.serialization.json.Json
import timber.log.Timber

internal class ApiClientConfigurator(
    private val platformInfo: PlatformInfo,
    private val json: Json
) : (HttpClientConfig<*>) -> Unit {

  override fun invoke(config: HttpClientConfig<*>) {
    with(platformInfo) {
      // For example, app name App at version 1.2 on Android release 14 with SDK 34 gives "App/1.2
      // X/14-34", where X is the platform type's raw value.
      val userAgentName = "${appInfo.name}/${appInfo.version} ${platformType.rawValue}/${Build.VERSION.RELEASE}-${Build.VERSION.SDK_INT}"
      config.install(DefaultRequest, UserAgentInstaller(userAgentName))
      config.install(ContentNegotiation, JsonContentInstaller(json))
      if (appInfo.isDebugBuild) {
        // Logging in debug builds
        config.install(Logging, LoggingInstaller(platformInfo))
        val antilog = Timber.DebugTree()
        Timber.plant(antilog)
      }
    }
  }
}
