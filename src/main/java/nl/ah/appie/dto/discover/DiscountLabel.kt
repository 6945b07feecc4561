/*
 * Describes one discount label with a required code and description; every other field is nullable
 * and defaults to null, so a label carries any subset of them.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class DiscountLabel(
  val code: String,
  val defaultDescription: String,
  val amount: BigDecimal? = null,
  val deliveryType: String? = null,
  val count: Int? = null,
  val freeCount: Int? = null,
  val actualCount: Int? = null,
  val price: BigDecimal? = null,
  val percentage: Int? = null,
  val unit: String? = null,
  val precisePercentage: BigDecimal? = null,
)
