/*
 * Receives AppsFlyer attribution callbacks and either passes the data to the tracker's link parser
 * on the main thread or logs the failure. Install conversion data is parsed with fromInstall true,
 * and app-open attribution with fromUpdate true. The route string the parser returns is discarded
 * here.
 */
package app.analytics.appsflyer

import com.appsflyer.AppsFlyerConversionListener
import logging.Logger

internal class AppsFlyerConversionCallback(private val tracker: AppsFlyerTracker) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
        // Posting to mainHandler makes parsing run on the main looper, whatever thread the SDK
        // calls back on.
        tracker.mainHandler.post { tracker.appsFlyerLinkParser.parseLink(conversionData, fromInstall = true, fromUpdate = false) }
    }

    override fun onConversionDataFail(message: String?) {
        // A message containing any of these phrases, matched ignoring case, is logged only at
        // verbose level; anything else, including a null message, becomes a warning.
        if (message?.contains("unable to resolve host", ignoreCase = true) == true ||
            message?.contains("connection closed by peer", ignoreCase = true) == true ||
            message?.contains("failed to connect", ignoreCase = true) == true ||
            message?.contains("socket failed", ignoreCase = true) == true ||
            message?.contains("network is unreachable", ignoreCase = true) == true ||
            message?.contains("connect timed out", ignoreCase = true) == true) {
            Logger.verbose("Failed to connect to AppsFlyer")
        } else {
            Logger.warn(Exception("AppsFlyer onConversionDataFail: $message"))
        }
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>) {
        tracker.mainHandler.post { tracker.appsFlyerLinkParser.parseLink(data, fromInstall = false, fromUpdate = true) }
    }

    override fun onAttributionFailure(message: String?) {
        Logger.error(Exception("AppsFlyer onAttributionFailure: $message"))
    }
}
