/*
 * Singleton AppsFlyer opt-out event with a fixed event name and null params, so it sends no
 * parameters.
 */
package app.loyalty.stamps

import app.analytics.appsflyer.AppsFlyerEvent
import app.analytics.appsflyer.AppsFlyerParam

internal object OptOutEvent : app.tracking6.AnalyticsEvent, AppsFlyerEvent {
    override val eventName = "af_purchase_stamps_opt_out"

    override val params: Map<AppsFlyerParam, Any?>? = null
}
