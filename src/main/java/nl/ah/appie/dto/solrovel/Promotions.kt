/*
 * Holds the promotion type and its list of product or AlvoVan wrappers.
 */
package nl.ah.appie.dto.solrovel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Promotions(
    val promotionType: PromotionType,
    val productOrAlvoVan: List<ProductOrAlvoVanWrapper>
) {
    @Keep
    enum class PromotionType {
        UNSUPPORTED,
        @JsonName("FREEDELIVERY")
        FREEDELIVERY,
        @JsonName("SYNOVEX")
        SYNOVEX,

        @JsonName("PERSONAL_BONUS")
        PERSONAL_BONUS,

        @JsonName("UNKNOWN")
        UNKNOWN
    }
}
