/*
 * Carries the values for confirming an order: a payment channel, an orderLastModified string and
 * several inputs wrapped in Apollo's Optional. Equality compares every field, hashCode folds all
 * ten through the usual multiply-by-31 chain, and toString prints them all, so two payloads match
 * only when each field matches.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

/**
 * The first six parameters must be passed; the four flag and ideal ones default to
 * Optional.Absent, which is a different value from Optional.Present(null), so leaving one out and
 * passing null give unequal payloads.
 */
class CheckoutConfirmOrderPayload(
  val channel: PaymentChannel,
  val orderLastModified: String,
  val dct: Optional<CheckoutConfirmDctInput?>,
  val giftCard: Optional<CheckoutConfirmGiftCardInfo?>,
  val idealIssuerId: Optional<String?>,
  val dorviRelBookletsApplied: Optional<Int?>,
  val enableDorviRel: Optional<Boolean?> = Optional.Absent,
  val enableWeight: Optional<Boolean?> = Optional.Absent,
  val enablePackaging: Optional<Boolean?> = Optional.Absent,
  val ideal: Optional<CheckoutConfirmIDEALInput?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckoutConfirmOrderPayload) return false
    if (channel != other.channel) return false
    if (orderLastModified != other.orderLastModified) return false
    if (enableDorviRel != other.enableDorviRel) return false
    if (enableWeight != other.enableWeight) return false
    if (enablePackaging != other.enablePackaging) return false
    if (dct != other.dct) return false
    if (giftCard != other.giftCard) return false
    if (ideal != other.ideal) return false
    if (idealIssuerId != other.idealIssuerId) return false
    if (dorviRelBookletsApplied != other.dorviRelBookletsApplied) return false
    return true
  }

  /**
   * Uses the same ten fields as equals, which keeps equal payloads hashing alike; a field added to
   * one must be added to the other.
   */
  override fun hashCode(): Int {
    var result = channel.hashCode()
    result = 31 * result + orderLastModified.hashCode()
    result = 31 * result + enableDorviRel.hashCode()
    result = 31 * result + enableWeight.hashCode()
    result = 31 * result + enablePackaging.hashCode()
    result = 31 * result + dct.hashCode()
    result = 31 * result + giftCard.hashCode()
    result = 31 * result + ideal.hashCode()
    result = 31 * result + idealIssuerId.hashCode()
    result = 31 * result + dorviRelBookletsApplied.hashCode()
    return result
  }

  override fun toString(): String =
      "CheckoutConfirmOrderPayload(channel=$channel, orderLastModified=$orderLastModified, enableDorviRel=$enableDorviRel, enableWeight=$enableWeight, enablePackaging=$enablePackaging, dct=$dct, giftCard=$giftCard, ideal=$ideal, idealIssuerId=$idealIssuerId, dorviRelBookletsApplied=$dorviRelBookletsApplied)"
}
