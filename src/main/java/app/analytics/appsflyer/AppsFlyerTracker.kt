/*
 * Holds shared AppsFlyer state: the application, the link parser, a main-thread handler, the
 * conversion listener, and the isStarted flag set by AppsFlyerConsentController.
 */
package app.analytics.appsflyer

import android.app.Application
import android.os.Handler
import android.os.Looper

internal class AppsFlyerTracker(val application: Application, val appsFlyerLinkParser: AppsFlyerLinkParser) {

    var isStarted = false
    val devKey = "YOUR_APPSFLYER_DEV_KEY"
    val mainHandler = Handler(Looper.getMainLooper())
    val conversionListener = AppsFlyerConversionCallback(this)

}
