package tracking

/** Tracked when the user confirms an action sheet, with the session it belongs to. */
data class ConfirmEvent(val sessionId: String)
