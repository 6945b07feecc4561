package bubbleevents

import app.tracking6.AnalyticsEvent
import bubblemodel.BubbleCollection

/** A bubble collection shown, at the bubble [position] within it. */
data class BubbleSelectedEvent(val collection: BubbleCollection, val position: Int) : AnalyticsEvent
