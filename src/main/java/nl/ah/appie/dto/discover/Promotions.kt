/*
 * Pairs a promotion type with its product-or-AlvoVan wrappers.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Promotions(
  val promotionType: PromotionType,
  val productOrAlvoVan: List<ProductOrAlvoVanWrapper>,
) {
  @Keep
  enum class PromotionType {
    /**
     * UNSUPPORTED lacks JsonName, so Gson matches it by its constant name.
     */
    UNSUPPORTED,

    @JsonName("FREEDELIVERY") FREEDELIVERY,
    @JsonName("SYNOVEX") SYNOVEX,
    @JsonName("PERSONAL_BONUS") PERSONAL_BONUS,

    @JsonName("UNKNOWN") UNKNOWN,
  }
}
