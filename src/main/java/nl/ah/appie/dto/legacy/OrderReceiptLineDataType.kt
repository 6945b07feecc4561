/*
 * Describes one receipt line: a numeric default label, an optional text label and price, and a
 * line type. The nested enum maps the hyphenated JSON type strings to constants through Gson's
 * SerializedName, imported here under the alias JsonName.
 */
package nl.ah.appie.dto.legacy

import androidx.annotation.Keep
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class OrderReceiptLineDataType(
    val defaultLabel: Int = 0,
    val label: String? = null,
    val price: BigDecimal? = null,
    val type: Type? = null
) {

    @Keep
    enum class Type {
        /**
         * When reading JSON, Gson turns a type string that matches none of these names into a null
         * type.
         */
        @JsonName("summary-product-line")
        SUMMARY_PRODUCT_LINE,

        @JsonName("summary-subtotal-line")
        SUMMARY_SUBTOTAL_LINE,

        @JsonName("summary-total-line")
        SUMMARY_TOTAL_LINE,

        @JsonName("summary-product-sub-line")
        SUMMARY_PRODUCT_SUB_LINE,

        @JsonName("summary-subtotal-sub-line")
        SUMMARY_SUBTOTAL_SUB_LINE,

        @JsonName("summary-total-sub-line")
        SUMMARY_TOTAL_SUB_LINE,

        @JsonName("summary-personal-discount-sub-line")
        SUMMARY_PERSONAL_DISCOUNT_SUB_LINE,

        @JsonName("summary-delivery-fee-line")
        SUMMARY_DELIVERY_FEE_LINE
    }
}
