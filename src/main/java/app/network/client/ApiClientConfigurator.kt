package app.network.client

import android.os.Build
import app.http.JsonContentInstaller
import app.http.LoggingInstaller
import app.http.UserAgentInstaller
import app.platform.PlatformInfo

internal class ApiClientConfigurator(
    private val platformInfo: PlatformInfo,
    private val json: Lj.c_2
) : (Yg.b_2) -> Unit {

  override fun invoke(config: Yg.b_2) {
    with(platformInfo) {
      // Example: "App/1.2 Android/14-34" for app App version 1.2 on release 14, SDK 34.
      val userAgentName = "${appInfo.name}/${appInfo.version} ${platformType.platformName()}/${Build.VERSION.RELEASE}-${Build.VERSION.SDK_INT}"
      config.a(dh.e_2.b, UserAgentInstaller(userAgentName))
      config.a(eh.a_2.c, JsonContentInstaller(json))
      if (appInfo.debugBuild) {
        // Logging in debug builds
        config.a(fh.h_2.e, LoggingInstaller(platformInfo))
        // Debug builds also register a log sink alongside request logging.
        val antilog = Wg.b_2()
        val antilogs = Wg.d_2.a
        antilogs.e(1, Xg.a_2(antilogs.a(), antilog))
      }
    }
  }
}
