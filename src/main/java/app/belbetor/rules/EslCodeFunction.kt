package app.belbetor.rules

import app.checkout5.SubmitOrderActionCodeMutation
import app.helpers.capitalizeFirst
import app.loyalty.PointsTransaction
import app.loyalty.PointsTransaction.PointsTransactionType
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
      // Returns the action code as-is, possibly null, despite the non-null return type.
      p1.orderSubmitActionCode
    }
    else -> {
      val p1 = p1 as List<StampTransactionViewData>
      val p2 = p2 as List<PointsTransaction>
      val newStamps = p2.map { transaction ->
        val date = DateFormats.dayDateFormatter
        // The magnitude is shown; the sign is carried by insightsText instead, e.g. -5 shows as 5
        // with the subtracted text.
        val value = QuantityString(R.plurals.points, abs(transaction.value), listOf(abs(transaction.value)))
        StampTransactionViewData(
            stampsQuantity = value,
            signStampsQuantity = if (transaction.value >= 0) {
              R.string.points_insights_added
            } else {
              R.string.points_insights_subtracted
            },
            reason = ResourceString(transaction.labelResFor(), null),
            icon = transaction.iconResFor(),
            contentDescription = when (transaction.type) {
              PointsTransactionType.ACTION -> R.string.points_transaction_description_action
              PointsTransactionType.BONUS -> R.string.points_transaction_description_bonus
              PointsTransactionType.CASHED -> R.string.points_transaction_description_cashed
              PointsTransactionType.CRM -> R.string.points_transaction_description_crm
              PointsTransactionType.REFERRAL -> R.string.points_transaction_description_referral
              PointsTransactionType.REFUND_SALES -> R.string.points_transaction_description_refund_sales
              PointsTransactionType.REFUND_STAMPS -> R.string.points_transaction_description_refund_stamps
              PointsTransactionType.SHOP -> R.string.points_transaction_description_shop
              PointsTransactionType.STAMPS -> R.string.points_transaction_description_stamps
              PointsTransactionType.UNKNOWN__ -> R.string.points_transaction_description_unknown
            },
            dateTime = transaction.dateTime,
            date = transaction.dateTime.format(date).capitalizeFirst(),
            isBoosted = transaction.type.isBoosted
        )
      }
      // New transactions are appended after the existing ones; neither list is sorted or
      // deduplicated.
      p1 + newStamps
    }
  }
}
