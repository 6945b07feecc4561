/*
 * Installs a callback on the SessionRepository so that each started session checks the user's
 * metadata in the task's coroutine scope and tracks UserRecognizedSource only for a logged-in
 * user. run completes right after setting the callback, and assigning the property replaces any
 * callback set before.
 */
package nl.ah.appie.framework.analytics.serveranalytics.domain.session

import app.startup.StartupTask
import app.tracking6.EventTracker
import analytics.usecase.GetUserMetadataUseCase
import session.SessionRepository
import session.UserRecognizedSource
import kotlinx.coroutines.launch

class TrackUserRecognizedEventTask(
    private val getUserMetadataUseCase: GetUserMetadataUseCase,
    private val eventTracker: EventTracker,
    private val sessionRepository: SessionRepository,
) : StartupTask() {

    override fun run() {
        sessionRepository.sessionStartedCallback = {
            launch {
                if (getUserMetadataUseCase().isLoggedIn) {
                    eventTracker.track(UserRecognizedSource())
                }
            }
        }
        complete()
    }
}
