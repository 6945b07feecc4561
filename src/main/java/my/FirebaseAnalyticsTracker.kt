/*
 * Forwards AnalyticsEvent2 events to Firebase Analytics once the user allows personalized content.
 * canHandle compares the privacy choice with consentGranted and toggles Firebase collection only
 * when the two differ. It then publishes the result through userProperties. handle and mapEvent
 * both take their parameters from buildParams: handle packs them into a Bundle for logEvent, while
 * mapEvent turns them into a string map for an AnalyticsLogEntry under the event's name.
 */
package my

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import analytics11.AnalyticsLogEntry
import app.privacy.preferences.PrivacyChoice
import app.privacy.preferences.PrivacyConfig
import app.tracking6.AnalyticsEvent
import app.tracking6.AnalyticsEventHandler

/**
 * Handles only AnalyticsEvent2 events.
 */
class FirebaseAnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics): AnalyticsEventHandler<AnalyticsEvent2>(AnalyticsEvent2::class) {

    /**
     * Holds the last state passed to setAnalyticsCollectionEnabled, so repeated canHandle calls do
     * not send an unchanged flag again.
     */
    var consentGranted=false
    /**
     * Starts from the initial consent state false; canHandle pushes every later state.
     */
    val userProperties = MutableStateFlow(consentGranted)

    override fun mapEvent(event: AnalyticsEvent2) =
        with(event) {
            AnalyticsLogEntry(
                source = "Firebase",
                title = name.eventName,
                params = buildMap {
                    for (param in buildParams(this@with)) {
                        val value = param.value
                        // Null values are left out rather than written as text, and a later
                        // parameter with the same key replaces an earlier one.
                        if (value != null) {
                            put(param.key.paramName, value.toString())
                        }
                    }
                }
            )
        }


    /**
     * Worked case: ALLOWED with consentGranted false turns collection on and flips the flag, while
     * a second ALLOWED call changes nothing but still returns true.
     */
    override fun canHandle(privacyConfig: PrivacyConfig):Boolean {
        val isGranted = privacyConfig.personalizedContentChoice == PrivacyChoice.ALLOWED
        if (isGranted && !consentGranted) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
            consentGranted =true
        } else if (!isGranted && consentGranted){
            firebaseAnalytics.setAnalyticsCollectionEnabled(false)
            consentGranted =false
        }
        userProperties.value = consentGranted
        return isGranted
    }
    override fun handle(event: AnalyticsEvent2) {
        with(event) {
            val params = Bundle().apply {
                buildParams(event).forEach { param ->
                    when (param) {
                        // string values are capped at 100 characters
                        is StringEventParam -> putString(param.key.paramName, param.value.take(100))
                        is DoubleEventParam -> putDouble(param.key.paramName, param.value.toDouble())
                        is LongEventParam -> putLong(param.key.paramName, param.value)
                    }
                }
            }
            firebaseAnalytics.logEvent(this.name.eventName, params)
        }
    }


    companion object {
        fun buildParams(event: AnalyticsEvent2) =
            listOfNotNull(
                event.actionType?.let { ActionTypeParam(it) },
                TimestampParam(event.timestamp),
                event.section?.let { AppSectionParam(it) }
            ) + event.params
    }
}
