package app.loyalty

import java.time.ZonedDateTime

/**
 * One purchase-stamp transaction: when it happened, its kind and the number of stamps.
 */
data class PointsTransaction(
    val dateTime: ZonedDateTime,
    val type: Type,
    val amount: Int,
) {
    enum class Type {
        CORRECTION,
        GIFT_RECEIVED,
        GIFT_SENT,
        ONLINE,
        ONLINE_BOOSTED,
        PAYOUT,
        REDEEMED,
        STORE,
        STORE_BOOSTED,
        UNKNOWN,
        ;

        /** The boosted (premium doubled) stamps: the types of that name. */
        val isBoosted: Boolean get() = this == ONLINE_BOOSTED || this == STORE_BOOSTED
    }
}
