/*
 * Maps each PointsTransaction type to the drawable and the string resource shown for it. Both
 * functions are `when` expressions over the type with no else branch, so any new type value must
 * be added to both before the code compiles.
 */
package app.points.display

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.loyalty.PointsTransaction

@DrawableRes
fun PointsTransaction.iconResFor(): Int = when (type) {
    // Plain and boosted online earnings share one icon and differ only in the label from
    // labelResFor.
    PointsTransaction.Type.ONLINE,
    PointsTransaction.Type.ONLINE_BOOSTED,
    -> R.drawable.ic_lidl_plus

    PointsTransaction.Type.STORE,
    PointsTransaction.Type.STORE_BOOSTED,
    -> R.drawable.ic_points

    PointsTransaction.Type.GIFT_RECEIVED,
    PointsTransaction.Type.GIFT_SENT,
    -> R.drawable.ic_points_briefcase

    // These three types share the checkmark icon, while labelResFor still gives each its own text.
    PointsTransaction.Type.REDEEMED,
    PointsTransaction.Type.UNKNOWN,
    PointsTransaction.Type.CORRECTION,
    -> R.drawable.ic_points_checkmark

    PointsTransaction.Type.PAYOUT -> R.drawable.icon_cash
}

@StringRes
fun PointsTransaction.labelResFor(): Int = when (type) {
    PointsTransaction.Type.ONLINE -> R.string.points_transaction_online
    PointsTransaction.Type.ONLINE_BOOSTED -> R.string.points_transaction_online_boosted
    PointsTransaction.Type.STORE -> R.string.points_transaction_store
    PointsTransaction.Type.STORE_BOOSTED -> R.string.points_transaction_store_boosted
    PointsTransaction.Type.GIFT_RECEIVED -> R.string.points_transaction_gift_received
    PointsTransaction.Type.GIFT_SENT -> R.string.points_transaction_gift_sent
    PointsTransaction.Type.REDEEMED -> R.string.points_transaction_redeemed
    PointsTransaction.Type.CORRECTION -> R.string.points_transaction_correction
    PointsTransaction.Type.PAYOUT -> R.string.points_transaction_payout
    PointsTransaction.Type.UNKNOWN -> R.string.points_transaction_unknown
}
