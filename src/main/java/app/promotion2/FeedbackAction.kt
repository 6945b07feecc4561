package app.promotion2

/** Where the app feedback prompt stands: still to be answered, answered (yes: write a review; no), or hidden. */
// In the order the home banner task reads by ordinal (2: the feedback form, 3: the review prompt).
enum class FeedbackAction {
    NOT_RESPONDED,
    HIDDEN,
    RESPONDED_NEGATIVE,
    WRITE_REVIEW,
}
