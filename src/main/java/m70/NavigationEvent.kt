package m70

/** A bonus group screen's request to show a group: the group's segment, and the offers' date (null: today). */
data class NavigationEvent(val segmentId: String, val date: java.time.LocalDate? = null)
