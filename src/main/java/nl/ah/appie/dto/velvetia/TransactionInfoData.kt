/*
 * Carries a transaction's payment details as nullable Gson-mapped fields, with PaymentMethod
 * matching the JSON strings ADYEN and PAYCONIQ.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class TransactionInfoData(
    val adyenReturnUrl: String? = null,
    val adyenToken: String? = null,
    val paymentMethod: PaymentMethod? = null
) {
    @Keep
    enum class PaymentMethod {
        /**
         * Without a JsonName, Gson matches UNSUPPORTED only by its own constant name.
         */
        UNSUPPORTED,
        @JsonName("ADYEN") ADYEN,
        @JsonName("PAYCONIQ") PAYCONIQ,
    }
}
