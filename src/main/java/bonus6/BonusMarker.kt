package bonus6

/**
 * Marker of the items of a bonus section; its implementations live in other packages.
 */
interface BonusMarker
