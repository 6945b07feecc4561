/*
 * Forwards AppsFlyerEvent analytics events to the AppsFlyer SDK and also logs an af_login event
 * whenever the observed member is not anonymous. The base handler is built with the AppsFlyerEvent
 * class. canHandle admits events only when personalized content is ALLOWED. mapEvent builds a
 * readable log entry, and handle turns the enum parameter keys into their string names before
 * logging.
 */
package app.analytics.appsflyer

import app.tracking6.AnalyticsEventHandler
import analytics11.AnalyticsLogEntry
import android.app.Application
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.member.holder.ObserveMemberUseCase
import app.privacy.preferences.PrivacyChoice
import app.privacy.preferences.PrivacyConfig

class AppsFlyerEventTrackerDelegate(
    private val application: Application,
    private val appsFlyer: AppsFlyerLib,
    observeMemberUseCase: ObserveMemberUseCase,
) : AnalyticsEventHandler<AppsFlyerEvent>(AppsFlyerEvent::class), CoroutineScope {

    init {
        // Collection runs on Dispatchers.Default; collectLatest drops work for an older member
        // once a newer one arrives, and each non-anonymous emission logs af_login again.
        launch {
            observeMemberUseCase()
                .collectLatest { member ->
                    // Only track logins.
                    if (!member.isAnonymous) {
                        appsFlyer.logEvent(
                            application,
                            "af_login",
                            null,
                        )
                    }
                }
        }
    }

    /**
     * A null map stays null, so handle passes null parameters to logEvent.
     */
    private fun Map<AppsFlyerParam, Any?>?.toStringKeyMap() =
        this?.mapKeys { (key) -> key.param }

    override fun mapEvent(event: AppsFlyerEvent): AnalyticsLogEntry {
        // For example, {REVENUE: 2.5, ORDER_ID: "A1"} becomes "af_revenue=2.5, order_id=A1", in
        // the map's iteration order. Null params give just the event name, while an empty map
        // gives "name []".
        val formattedParams = event.params.toStringKeyMap()
            ?.entries
            ?.joinToString { (key, value) -> "$key=$value" }
        val message = if (formattedParams != null) {
            "${event.eventName} [$formattedParams]"
        } else {
            event.eventName
        }
        return AnalyticsLogEntry(
            source = "AppsFlyer",
            title = message,
        )
    }

    override fun canHandle(privacyConfig: PrivacyConfig): Boolean =
        privacyConfig.personalizedContentChoice == PrivacyChoice.ALLOWED

    override fun handle(event: AppsFlyerEvent) {
        appsFlyer.logEvent(application, event.eventName, event.params.toStringKeyMap())
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default
}
