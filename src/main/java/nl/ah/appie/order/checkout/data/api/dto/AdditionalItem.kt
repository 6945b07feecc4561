package nl.ah.appie.order.checkout.data.api.dto

import androidx.annotation.Keep
import java.math.BigDecimal
import kotlinx.serialization.SerialName
/**
 * Items nest recursively through items, so a line can carry its own sub-lines such as deposits.
 */
@Keep
data class AdditionalItem(
    val title: String,
    val type: Type,
    val price: BigDecimal,
    val amount: Int,
    val items: List<AdditionalItem>
) {

    @Keep
    enum class Type {
        /**
         * UNSUPPORTED has no wire name, so no value maps to it by name; it stays first as the
         * fallback entry.
         */
        UNSUPPORTED,
        @SerialName("ITEM") ITEM,
        @SerialName("PURCHASE_STAMPS") PURCHASE_STAMPS,
        @SerialName("WEIGHT") WEIGHT,
        @SerialName("DEPOSIT") DEPOSIT,
        @SerialName("DEPOSIT_GROCERIES") DEPOSIT_GROCERIES,
        @SerialName("DEPOSIT_CRATES") DEPOSIT_CRATES,
        @SerialName("DEPOSIT_BAGS") DEPOSIT_BAGS
    }
}
