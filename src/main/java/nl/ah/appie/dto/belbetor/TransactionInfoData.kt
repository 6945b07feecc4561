/*
 * Holds the payment details for a transaction, with Gson reading JSON names through the aliased
 * SerializedName annotation; every field may be null.
 */
package nl.ah.appie.dto.belbetor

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
        UNSUPPORTED,
        @JsonName("ADYEN") ADYEN,
        @JsonName("PAYCONIQ") PAYCONIQ
    }
}
