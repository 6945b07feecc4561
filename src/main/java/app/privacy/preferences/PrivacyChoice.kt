package app.privacy.preferences

/**
 * Enum containing potential user choices for privacy settings
 */
enum class PrivacyChoice(val value: Int) {
    /**
     * Stored integer codes; fromValue maps them back, so changing them misreads saved settings.
     */
    NOT_SET(0),
    BLOCKED(1),
    ALLOWED(2),
    ;

    val isAllowed get() = this == ALLOWED

    companion object {}
}
