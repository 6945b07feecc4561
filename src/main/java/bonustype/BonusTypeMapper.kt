/*
 * Maps every LoyaltyPointsTransactionType value to the matching PointsTransaction.Type. The when
 * expression has no else branch, so it compiles only while every source value is covered.
 */
package bonustype

import app.loyalty.PointsTransaction
import app.model4.LoyaltyPointsTransactionType

fun LoyaltyPointsTransactionType.mapBonusType(): PointsTransaction.Type = when (this) {
    LoyaltyPointsTransactionType.CORRECTION -> PointsTransaction.Type.CORRECTION
    LoyaltyPointsTransactionType.GIFT_RECEIVED -> PointsTransaction.Type.GIFT_RECEIVED
    LoyaltyPointsTransactionType.GIFT_SENT -> PointsTransaction.Type.GIFT_SENT
    LoyaltyPointsTransactionType.ONLINE -> PointsTransaction.Type.ONLINE
    LoyaltyPointsTransactionType.ONLINE_BOOSTED -> PointsTransaction.Type.ONLINE_BOOSTED
    LoyaltyPointsTransactionType.PAYOUT -> PointsTransaction.Type.PAYOUT
    LoyaltyPointsTransactionType.REDEEMED -> PointsTransaction.Type.REDEEMED
    LoyaltyPointsTransactionType.STORE -> PointsTransaction.Type.STORE
    LoyaltyPointsTransactionType.STORE_BOOSTED -> PointsTransaction.Type.STORE_BOOSTED
    LoyaltyPointsTransactionType.UNKNOWN -> PointsTransaction.Type.UNKNOWN
    // UNKNOWN__ goes to the same UNKNOWN target as UNKNOWN, so these two sources cannot be told
    // apart once mapped.
    LoyaltyPointsTransactionType.UNKNOWN__ -> PointsTransaction.Type.UNKNOWN
}
