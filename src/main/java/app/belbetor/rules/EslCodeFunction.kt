/*
 * Serves as a two-argument function chosen by `$arity`. Case 0 tests whether an item's ESL code
 * equals the scanned string, and case 1 returns the submit action code from the mutation data. Any
 * other value turns points transactions into stamp transaction view data and appends them to an
 * existing list.
 */
package app.belbetor.rules

import app.checkout5.SubmitOrderActionCodeMutation
import app.helpers.capitalizeFirst
import app.loyalty.PointsTransaction
import app.loyalty.PointsTransaction.Type as PointsTransactionType
import app.label.text.QuantityString
import app.label.text.ResourceString
import app.points.display.iconResFor
import app.points.display.labelResFor
import app.stamps.viewdata.DateFormats
import app.stamps.viewdata.StampTransactionViewData
import kotlin.math.abs
import com.eldevex.albertheijn.R
import nl.ah.appie.dto.belbetor.Item

class EslCodeFunction(val `$arity`: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any = when (`$arity`) {
    0 -> {
      val p1 = p1 as Item
      val p2 = p2 as String
      p1.eslCode == p2
    }
    1 -> {
      val p1 = p1 as SubmitOrderActionCodeMutation.Data
      val p2 = p2 as List<*>
      p1.orderSubmitActionCode
    }
    else -> {
      val p1 = p1 as List<StampTransactionViewData>
      val p2 = p2 as List<PointsTransaction>
      val newStamps = p2.map { transaction ->
        val date = DateFormats.dayDateFormatter
        // The count is always positive, so an amount of -3 yields the plural for 3 with argument
        // 3; the sign is carried by signStampsQuantity instead.
        val value = QuantityString(R.plurals.points, abs(transaction.amount), listOf(abs(transaction.amount)))
        StampTransactionViewData(
            stampsQuantity = value,
            signStampsQuantity = if (transaction.amount >= 0) {
              R.string.points_insights_added
            } else {
              R.string.points_insights_subtracted
            },
            reason = ResourceString(transaction.labelResFor(), null),
            icon = transaction.iconResFor(),
            contentDescription = when (transaction.type) {
              // The transaction types the loyalty points query maps (bonustype.mapBonusType), on the descriptions
              // of the same meaning.
              PointsTransactionType.ONLINE, PointsTransactionType.ONLINE_BOOSTED,
              PointsTransactionType.STORE, PointsTransactionType.STORE_BOOSTED -> R.string.points_transaction_description_shop
              PointsTransactionType.GIFT_RECEIVED, PointsTransactionType.GIFT_SENT -> R.string.points_transaction_description_stamps
              PointsTransactionType.REDEEMED, PointsTransactionType.PAYOUT -> R.string.points_transaction_description_cashed
              PointsTransactionType.CORRECTION -> R.string.points_transaction_description_crm
              PointsTransactionType.UNKNOWN -> R.string.points_transaction_description_unknown
            },
            dateTime = transaction.dateTime,
            date = transaction.dateTime.format(date).capitalizeFirst(),
            isBoosted = transaction.type.isBoosted
        )
      }
      // Returns a new list with the existing entries first, then the new ones in the order of the
      // transactions.
      p1 + newStamps
    }
  }
}
