/*
 * Routes member logout events to ObserveMemberLoginAction, built with this task, for the task's
 * whole lifetime.
 */
package nl.ah.appie.app.startup

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.member.holder.ObserveMemberAuthEventsUseCase
import app.push.PushTokenService
import app.startup.StartupTask
import app.auth.cookies.ObserveMemberLoginAction

internal class RegisterPushTokenTask(
    val pushTokenService: PushTokenService,
    private val observeMemberAuthEventsUseCase: ObserveMemberAuthEventsUseCase,
) : StartupTask() {
    override fun run() {
        // Each event gets a fresh ObserveMemberLoginAction, and the collection runs in the task's
        // own scope, so complete() does not wait for it.
        observeMemberAuthEventsUseCase(logoutOnly = true)
            .onEach { authEvent -> ObserveMemberLoginAction(this).observe(authEvent) }
            .launchIn(this)

        complete()
    }
}
