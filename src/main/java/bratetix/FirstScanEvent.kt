/*
 * Analytics event, also usable as an AppsFlyer event, named af_scan_first_usage and carrying no
 * parameters.
 */
package bratetix

import app.tracking6.AnalyticsEvent
import app.analytics.appsflyer.AppsFlyerEvent
import app.analytics.appsflyer.AppsFlyerParam

class FirstScanEvent : AnalyticsEvent, AppsFlyerEvent {
    override val eventName: String get() = "af_scan_first_usage"
    override val params: Map<AppsFlyerParam, Any>? get() = null
}
