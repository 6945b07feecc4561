package app.order.listsync

/**
 * Singleton Left value raised when no reopenable order qualifies.
 */
internal object NullResultMarker
