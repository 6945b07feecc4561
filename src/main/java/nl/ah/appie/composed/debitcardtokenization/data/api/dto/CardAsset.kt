package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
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
        @SerialName("BRAND_LOGO") BRAND_LOGO,
        @SerialName("CARD_ART_COMBINED") CARD_ART_COMBINED,
        @SerialName("UNKNOWN") UNKNOWN,
    }
}
