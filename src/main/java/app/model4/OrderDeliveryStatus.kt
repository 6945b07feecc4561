package app.model4

import com.apollographql.apollo3.api.EnumType

/**
 *  The delivery status of the order.
 */
public enum class OrderDeliveryStatus(
  public val rawValue: String,
) {
  /**
   *  Means that the order is cancelled.
   */
  CANCELLED("CANCELLED"),
  /**
   *  Means that the order is delivered.
   */
  DELIVERED("DELIVERED"),
  /**
   *  Means that the order is entered.
   */
  ENTERED("ENTERED"),
  /**
   *  Means that the order is entered with a delivery block.
   */
  ENTERED_WITH_DELIVERY_BLOCK("ENTERED_WITH_DELIVERY_BLOCK"),
  /**
   *  Means that the order is currently being packaged.
   */
  PACKAGING("PACKAGING"),
  /**
   *  Means that the order has been reopened.
   */
  REOPENED("REOPENED"),
  /**
   *  Means that the order is submitted.
   */
  SUBMITTED("SUBMITTED"),
  /**
   *  Means that the order is submitted with a ShortRec ETA.
   */
  SUBMITTED_WITH_SHORTREC_ETA("SUBMITTED_WITH_SHORTREC_ETA"),
  /**
   *  Means that the order is submitted with a Simacan ETA.
   */
  SUBMITTED_WITH_SIMACAN_ETA("SUBMITTED_WITH_SIMACAN_ETA"),
  /**
   * UNKNOWN is a real schema value listed below, distinct from UNKNOWN__, which is absent from
   * that list.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    fun safeValueOf(rawValue: String): OrderDeliveryStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Ten values including UNKNOWN and PACKAGING; OrderState's list has neither, so the two enums
     * cannot be matched one to one.
     */
    private val type = EnumType("OrderDeliveryStatus", listOf("CANCELLED","DELIVERED","ENTERED","ENTERED_WITH_DELIVERY_BLOCK","PACKAGING","REOPENED","SUBMITTED","SUBMITTED_WITH_SHORTREC_ETA","SUBMITTED_WITH_SIMACAN_ETA","UNKNOWN"))
  }
}
