/*
 * Handles ad Trackable events whatever the privacy settings are. A URL event is queued for a
 * background request. A delegated event has its callback posted to the given handler's thread.
 */
package tracking

import app.tracking6.AnalyticsEventHandler
import analytics11.AnalyticsLogEntry
import android.os.Handler
import app.privacy.preferences.PrivacyConfig

class AdEventHandler(
    private val mainHandler: Handler,
    private val sendUrlTrackableRequestScheduler: UrlTrackableScheduler
) : AnalyticsEventHandler<Trackable>(Trackable::class) {
    override fun canHandle(privacyConfig: PrivacyConfig) = true

    /**
     * The log title is the event's class name, for example "UrlTrackable".
     */
    override fun mapEvent(event: Trackable) = AnalyticsLogEntry(source = "[Ad event]", title = "${event::class.simpleName}")

    override fun handle(event: Trackable) {
        when (event) {
            is Trackable.UrlTrackable -> sendUrlTrackableRequestScheduler.enqueueUrl(event.url)
            is Trackable.DelegatedTrackable -> mainHandler.post {
                event.call()
            }
        }
    }
}
