package nl.ah.appie.order.checkout.data.api.dto

import androidx.annotation.Keep
import java.math.BigDecimal
import vf.b_2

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
        @b_2("ITEM") ITEM,
        @b_2("PURCHASE_STAMPS") PURCHASE_STAMPS,
        @b_2("WEIGHT") WEIGHT,
        @b_2("DEPOSIT") DEPOSIT,
        @b_2("DEPOSIT_GROCERIES") DEPOSIT_GROCERIES,
        @b_2("DEPOSIT_CRATES") DEPOSIT_CRATES,
        @b_2("DEPOSIT_BAGS") DEPOSIT_BAGS
    }
}
