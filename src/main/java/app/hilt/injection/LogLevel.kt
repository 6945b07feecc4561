package app.hilt.injection

/**
 * Level of a self-scan notice pop-up: picks its icon, sound and analytics label. Passed to the
 * notice dialog by ordinal.
 */
enum class LogLevel {
    INFO,
    ERROR,
    SCAN_ERROR,
    SCAN_QUESTION,
}
