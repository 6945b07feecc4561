package events

import app.tracking6.AnalyticsEvent

/** A screen shown, named by its analytics path. */
data class ScreenViewEvent(val path: String) : AnalyticsEvent
