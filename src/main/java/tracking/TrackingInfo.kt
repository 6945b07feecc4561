package tracking

/** The screen that events are tracked under. */
data class TrackingInfo(val screenPath: String)
