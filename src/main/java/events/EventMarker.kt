package events

/**
 * Marker interface with no members for analytics events declared as objects; implementing it adds
 * no behaviour.
 */
interface EventMarker
