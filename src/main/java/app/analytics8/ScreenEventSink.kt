/*
 * Extends ScreenEventSource with a way to report a screen by name.
 */
package app.analytics8

import tracking.ScreenEventSource

interface ScreenEventSink: ScreenEventSource {
    fun trackScreen(screenName: String)
}
