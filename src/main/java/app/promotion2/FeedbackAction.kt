package app.promotion2

/** Where the app feedback prompt stands: still to be answered, answered (yes: write a review; no), or hidden. */
enum class FeedbackAction {
    NOT_RESPONDED,
    WRITE_REVIEW,
    RESPONDED_NEGATIVE,
    HIDDEN,
}
