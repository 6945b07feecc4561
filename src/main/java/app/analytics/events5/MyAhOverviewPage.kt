/*
 * Describes the overview screen by a fixed path and sends no extra values.
 */
package app.analytics.events5

import app.analytics.event.ScreenView

class MyAhOverviewPage : ScreenView {

    /**
     * An empty map means the screen name is the only data sent.
     */
    override fun toAnalyticsMap(): Map<String, String> = emptyMap()

    override val screenName: String = "/mijn-vm-overzicht"
}
