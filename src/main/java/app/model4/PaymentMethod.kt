/*
 * Lists the payment methods by schema string, with UNKNOWN__ as the fallback when a string matches
 * none.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class PaymentMethod(val rawValue: String) {
  IDEAL("IDEAL"),
  DCT("DCT"),
  PAY_AT_DELIVERY("PAY_AT_DELIVERY"),
  GIFT_CARD("GIFT_CARD"),
  EVALUE("EVALUE"),
  PURCHASE_STAMPS("PURCHASE_STAMPS"),
  CORRECTION("CORRECTION"),
  BANCONTACT_MOBILE("BANCONTACT_MOBILE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans every constant, including UNKNOWN__, for an exact rawValue match. Passing "UNKNOWN__"
     * itself returns UNKNOWN__, and an empty or unlisted string also falls back to it.
     */
    fun safeValueOf(rawValue: String): PaymentMethod = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    val type: EnumType = EnumType("PaymentMethod",
        listOf("IDEAL", "DCT",
        "PAY_AT_DELIVERY", "GIFT_CARD",
        "EVALUE", "PURCHASE_STAMPS",
        "CORRECTION", "BANCONTACT_MOBILE")
        )
  }
}
