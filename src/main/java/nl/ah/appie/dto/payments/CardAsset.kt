/*
 * One encoded image for a card, with its MIME type, optional dimensions and kind, where the kind
 * defaults to BRAND_LOGO.
 */
package nl.ah.appie.dto.payments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardAsset(
    val encodedData: String = "",
    val height: Int? = null,
    val mimeType: String = "",
    val type: Type = Type.BRAND_LOGO,
    val width: Int? = null
) {
    @Keep
    enum class Type {
        UNSUPPORTED,
        @SerializedName("BRAND_LOGO") BRAND_LOGO,
        @SerializedName("CARD_ART_COMBINED") CARD_ART_COMBINED,
        @SerializedName("UNKNOWN") UNKNOWN
    }
}
