/*
 * Turns an analytics event into an InteractionEvent and adds it to the repository's in-memory
 * queue. The stored event carries session, user, order, search, screen and personalization
 * context. Screen views update the current path and a per-session screen-view counter. Search
 * events cache search data, which is kept while on product or search screens and cleared on other
 * screen views. Time on screen is the foreground time since the previous saved event. After each
 * enqueue the current foreground time becomes the new baseline, so overlapping calls would skew
 * these differences.
 */
package analytics.interaction

import analytics.serveranalytics.model.InteractionEvent
import analytics.serveranalytics.repository.InteractionEventsRepository
import analytics.usecase.GetAnalyticsOrderInfoUseCase
import analytics.usecase.GetUserMetadataUseCase
import app.analytics.event.AnalyticsEvent
import app.analytics.event.OrderInfo
import app.analytics.event.ScreenView
import app.analytics.event.SearchEvent
import app.analytics.interaction.RequestPathHolder
import app.bundle2.ActionComponentViewData
import app.session.timing.ForegroundSession
import logging.Logger
import session.SessionRepository
import garletro.GarleTroViewModel

internal class SaveInteractionEventUseCase(
    private val engagementTracker: ForegroundSession,
    private val eventsRepository: InteractionEventsRepository,
    private val getAnalyticsOrderInfoUseCase: GetAnalyticsOrderInfoUseCase,
    private val getGarleTroInfoUseCase: GarleTroViewModel,
    private val getUserMetadataUseCase: GetUserMetadataUseCase,
    private val screenTracker: RequestPathHolder,
    private val searchInfoCache: ActionComponentViewData,
    private val sessionRepository: SessionRepository,
) {
    suspend operator fun invoke(event: AnalyticsEvent) {
        Logger.debug("Going to cache ${event.summary}")
        val session = sessionRepository.getActiveSession()

        if (event is ScreenView) {
            screenTracker.path = event.screenName
            // elapsedMillis holds the session id seen at the previous screen view. A different id
            // restarts sessionCount at zero, so the increment below makes the first view of a
            // session count 1.
            if (engagementTracker.elapsedMillis != session.sessionId) {
                engagementTracker.elapsedMillis = session.sessionId
                engagementTracker.sessionCount = 0
            }

            engagementTracker.sessionCount++
        }

        when {
            event is SearchEvent -> searchInfoCache.searchInfo = event.data

            // Screen views outside product and search paths drop the cached search data, while
            // those paths keep it, so their events still carry the last search.
            event is ScreenView && !(event.screenName.contains("/producten/product/") || event.screenName.contains("/zoeken")) ->
                searchInfoCache.searchInfo = null
        }

        val userInfo = getUserMetadataUseCase()
        // Null when no order info is available; only the orderId is carried over.
        val orderInfo = getAnalyticsOrderInfoUseCase()?.let { OrderInfo(it.orderId) }
        val searchInfo = searchInfoCache.searchInfo
        val screenName = screenTracker.path
        // Foreground time: the accumulated time plus the currently running interval, if any.
        val timer = engagementTracker.foregroundTimer
        // A positive resumedAtMillis means the timer is running, so the live interval is added.
        // For example, accumulated 5,000, resumed 2,000 ms ago and lastEventMillis 6,000 give
        // 1,000.
        val timeOnScreen = timer.accumulatedMillis +
            (if (timer.resumedAtMillis > 0L) timer.clock.millis() - timer.resumedAtMillis else 0L) -
            engagementTracker.lastEventMillis
        // True from the second screen view of a session onward. Before that, it is true only once
        // foreground time reaches 10,000 ms; for example, count 1 with 4,000 ms gives false.
        val isNewSession =
            if (engagementTracker.sessionCount < 2) {
                val sessionTimer = engagementTracker.foregroundTimer
                sessionTimer.accumulatedMillis +
                    (if (sessionTimer.resumedAtMillis > 0L) sessionTimer.clock.millis() - sessionTimer.resumedAtMillis else 0L) >= 10_000
            } else true
        val personalizationInfo = getGarleTroInfoUseCase()
        eventsRepository.eventQueue.add(
            InteractionEvent(
                event = event,
                session = session,
                userInfo = userInfo,
                orderInfo = orderInfo,
                searchInfo = searchInfo,
                screenName = screenName,
                timeOnScreenMillis = timeOnScreen,
                isNewSession = isNewSession,
                personalizationInfo = personalizationInfo,
            )
        )

        val endTimer = engagementTracker.foregroundTimer
        // Stores the foreground time read after enqueueing, so the next event's timeOnScreen is
        // measured from here.
        engagementTracker.lastEventMillis =
            (if (endTimer.resumedAtMillis > 0L) endTimer.clock.millis() - endTimer.resumedAtMillis else 0L) + endTimer.accumulatedMillis
    }
}
