/*
 * Describes an analytics event for AppsFlyer: a name plus optional typed parameters.
 */
package app.analytics.appsflyer

import app.tracking6.AnalyticsEvent

interface AppsFlyerEvent: AnalyticsEvent {

    val eventName: String

    val params: Map<AppsFlyerParam, Any?>?

}
