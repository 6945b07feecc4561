/*
 * Starts the omni-channel assignment fetch for a logged-in user and passes the access token as its
 * only parameter.
 */
package app.auth.cookies

import app.prilanix.OmniChannelParams
import nl.ah.appie.app.startup.RegisterLoginCallbackTask

internal suspend fun RegisterLoginCallbackCoroutine(task: RegisterLoginCallbackTask, accessToken: String) {
    task.fetchPrilaNixAssignmentsUseCase.fetchOmniChannel(OmniChannelParams(accessToken))
}
