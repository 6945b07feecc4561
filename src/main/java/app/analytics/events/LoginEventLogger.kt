/*
 * Bridges login callbacks to analytics: each callback builds a fresh event and passes it to the
 * one injected tracker.
 */
package app.analytics.events

import android.annotation.SuppressLint
import app.tracking6.EventTracker
import login.LoginListener

/**
 * Uses an [EventTracker] to track event when login succeeded or failed
 */
@SuppressLint("WrongConstant")
class LoginEventLogger(private val eventTracker: EventTracker) : LoginListener {
    /**
     * Registration uses an AppsFlyer event, while both login outcomes use a user-action event.
     */
    override fun onRegistrationCompleted() {
        eventTracker.track(RegistrationCompleteEvent())
    }

    override fun onLoginFailed() {
        eventTracker.track(LoginResultEvent(false))
    }

    override fun onLoginSucceeded() {
        eventTracker.track(LoginResultEvent(true))
    }
}
