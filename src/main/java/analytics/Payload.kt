package analytics

/**
 * The listener an analytics.NowTimestamp event is delivered to; its callers use no members.
 */
interface Payload {

    /**
     * Handed to the player-listener lambdas that deliver to a Payload; they keep nothing of it.
     */
    interface Builder
}
