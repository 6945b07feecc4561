/*
 * A minimal AnalyticsEvent that carries only its name and nothing more.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

import my.AnalyticsEvent

@Keep
data class WelveNiaAnalyticsEvent(
    override val name: String
) : AnalyticsEvent
