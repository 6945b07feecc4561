package exitgate

/** Whether the exit gate status is asked again by the service itself, handed to its listener, or no more. */
enum class RefreshDecision {
    BACKGROUND,
    REQUEST,
    NONE,
}
