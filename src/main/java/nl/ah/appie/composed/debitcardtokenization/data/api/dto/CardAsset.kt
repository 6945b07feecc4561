package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import vf.b_2

@Keep
data class CardAsset(
    val type: Type,
    val mimeType: String,
    val encodedData: String,
    val height: Int? = null,
    val width: Int? = null,
) {
    @Keep
    enum class Type {
        /**
         * UNSUPPORTED carries no annotation. UNKNOWN is a separate, annotated constant.
         */
        UNSUPPORTED,
        @b_2("BRAND_LOGO") BRAND_LOGO,
        @b_2("CARD_ART_COMBINED") CARD_ART_COMBINED,
        @b_2("UNKNOWN") UNKNOWN,
    }
}
