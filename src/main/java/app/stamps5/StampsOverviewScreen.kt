/*
 * Navigation request for the stamps purchase overview that also serves as an AppsFlyer event with
 * a fixed name and no parameters; OVERVIEW is the shared instance.
 */
package app.stamps5

import app.analytics.appsflyer.AppsFlyerEvent
import app.analytics.appsflyer.AppsFlyerParam
import app.navigation.NavigationRequest

class StampsOverviewScreen(path: String) :
    NavigationRequest(screenName = path),
    AppsFlyerEvent {

    companion object {
        const val analyticsName = "af_purchase_stamps_detail"

        @JvmField
        val OVERVIEW = StampsOverviewScreen(path = "/koopzegels/overzicht")
    }

    override val eventName: String
        get() = analyticsName

    override val params: Map<AppsFlyerParam, Any>?
        get() = null
}
