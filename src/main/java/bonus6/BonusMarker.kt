package bonus6

/**
 * Sealed marker, so every implementation must live in this module and package.
 */
sealed interface BonusMarker
