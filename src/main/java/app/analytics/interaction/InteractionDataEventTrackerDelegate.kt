/*
 * Tracks analytics events by saving each one to a local event queue and then deciding when that
 * queue gets flushed. handle starts doTrack on a background scope, and doTrack passes the event
 * through the shared MergeableEventCache before saveAndSend stores it. In preview mode, each event
 * is uploaded on its own right away. Otherwise, the queue size after saving decides what happens:
 * the first event of an empty queue starts a delayed flush, and reaching 30 events cancels that
 * delay and starts the flush at once.
 */
package app.analytics.interaction

import analytics.interaction.EventsRepositoryHolder
import analytics.interaction.EventsRepositoryWrapper
import analytics.interaction.SaveInteractionEventUseCase
import analytics.interaction.UploadInteractionEventsUseCase
import analytics11.AnalyticsLogEntry
import app.analytics.FlushCallback
import app.analytics.MergeableEventCache
import app.analytics.ServerAnalyticsPreferences
import app.analytics.event.AnalyticsEvent
import app.tracking6.AnalyticsEventHandler
import kotlinx.coroutines.Dispatchers
import logging.Logger
import app.privacy.preferences.PrivacyConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.RequestException

internal class InteractionDataEventTrackerDelegate(
    private val saveInteractionEventUseCase: SaveInteractionEventUseCase,
    private val hasAtLeastOneFullBatchUseCase: EventsRepositoryHolder,
    private val hasEmptyBatchUseCase: EventsRepositoryWrapper,
    private val preferences: ServerAnalyticsPreferences,
    private val scheduler: FlushCallback,
    private val uploadInteractionEventsUseCase: UploadInteractionEventsUseCase,
) : AnalyticsEventHandler<AnalyticsEvent>(AnalyticsEvent::class) {

    /**
     * This is fixed at false, so the delayed flush always waits longDelay, which is 120 seconds.
     */
    private val useShortDelay = false
    /**
     * Because this is constant, canHandle accepts events whatever the privacy config says.
     */
    private val enabled = true
    private val sendLock = MergeableEventCache()
    /**
     * With SupervisorJob, one failing tracking coroutine does not cancel the others started on
     * this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * This holds only the most recent delayed flush, so that reaching a full batch can cancel it.
     */
    private var sendJob: Job? = null

    override fun mapEvent(event: AnalyticsEvent): AnalyticsLogEntry {
        return AnalyticsLogEntry(
            "Customer Interaction",
            event.summary,
            event.toAnalyticsMap(),
        )
    }

    override fun canHandle(privacyConfig: PrivacyConfig): Boolean = enabled

    override fun handle(event: AnalyticsEvent) {
        scope.launch { doTrack(event) }
    }

    internal suspend fun doTrack(event: AnalyticsEvent) {
        // If offer reports that the event was not queued, it is saved and sent directly on this
        // coroutine.
        val wasQueued = sendLock.offer(event) { saveAndSend(it as AnalyticsEvent) }
        if (!wasQueued) saveAndSend(event)
    }

    private suspend fun saveAndSend(event: AnalyticsEvent) {
        // The queue is checked before saving, so only the first event into an empty queue
        // schedules a delayed flush.
        val starting = hasEmptyBatchUseCase.repository.eventQueue.events.size == 0
        saveInteractionEventUseCase(event)

        val preview = preferences.isPreviewEnabled()
        if (preview) {
            try {
                Logger.debug("Going to directly send event")
                // Preview mode skips batching, and an upload failure is only logged.
                uploadInteractionEventsUseCase(1, 1, true)
            } catch (e: RequestException) {
                Logger.error(e, "Failed to send single interaction event. Event will not be re-sent.")
            }
        } else {
            val next = hasAtLeastOneFullBatchUseCase.repository.eventQueue.events

            // A full batch is flushed right away; otherwise the first event schedules a delayed flush
            if (next.size < 30) {
                // For example, with an empty queue and 1 event after saving, a 120-second job is
                // started; with 29 events before and 30 after, that job is cancelled and
                // onFlushStarted runs.
                if (starting) {
                    sendJob = scope.launch {
                        delay(if (useShortDelay) TrackerDelays.shortDelay else TrackerDelays.longDelay)
                        scheduler.onFlushFinished()
                    }
                }
            } else {
                sendJob?.cancel()
                scheduler.onFlushStarted()
            }
        }
    }
}
