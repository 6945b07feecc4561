/*
 * Defines a registration event identified only by its fixed name; params is always null, so no
 * extra data is attached.
 */
package app.analytics.events

import app.analytics.appsflyer.AppsFlyerEvent
import app.analytics.appsflyer.AppsFlyerParam

/**
 * AF event for registration
 */
class RegistrationCompleteEvent : AppsFlyerEvent {

    override val eventName: String
        get() = "af_complete_registration"

    override val params: MutableMap<AppsFlyerParam, Any>?
        get() = null
}
