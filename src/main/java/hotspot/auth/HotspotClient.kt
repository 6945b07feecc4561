package hotspot.auth

/**
 * Marker interface with no members.
 */
interface HotspotClient
