package polling

/** What a status poll does after an answer: ask again later, ask one last time, or stop. */
enum class PollAction {
    POLL_STATUS_LATER_WITH_RESET,
    LAST_POLL_WITH_RESET,
    DONE,
}
