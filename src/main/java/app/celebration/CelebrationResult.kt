package app.celebration

/**
 * How the celebration overlay was left: through its primary or its secondary button, or closed
 * without either. The overlay hands it to its requester in the fragment result bundle.
 */
enum class CelebrationResult {
    PRIMARY_ACTION,
    SECONDARY_ACTION,
    DISMISS,
}
