package app.model4

import com.apollographql.apollo3.api.EnumType

/**
 *  Possible states of an order.
 */
public enum class OrderState(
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
   * Absent from the type list; it is the only member here not declared as a schema value.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Eight values with no PACKAGING or UNKNOWN, unlike OrderDeliveryStatus.
     */
    private val type = EnumType("OrderState", listOf("CANCELLED","DELIVERED","ENTERED","ENTERED_WITH_DELIVERY_BLOCK","REOPENED","SUBMITTED","SUBMITTED_WITH_SHORTREC_ETA","SUBMITTED_WITH_SIMACAN_ETA"))
  }
}
