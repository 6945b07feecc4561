package app.zsp.event

import app.tracking6.AnalyticsEvent
import jalsarel.ZspModel

/**
 * An event of the sponsored-products (service platform) tracking, with the payload the platform
 * is sent; ServicePlatformEventTrackerDelegate hands it on.
 */
interface ServiceEvent : AnalyticsEvent {
    val zspData: ZspModel
}
