package payload

/**
 * The listener an analytics.NowTimestamp event is delivered to; its callers use no members.
 */
interface Payload
