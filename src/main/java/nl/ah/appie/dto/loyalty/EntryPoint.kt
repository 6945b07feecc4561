/*
 * Describes a loyalty entry point for Gson: its title, colour strings, image, campaign id and a
 * Type naming which kind of entry point it is.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EntryPoint(
    val title: String,
    val type: Type,
    val colors: List<String>,
    val image: Image,
    val campaignId: Int
) {
    @Keep
    enum class Type {
        UNSUPPORTED,
        @SerializedName("FENDATIA")
        FENDATIA,
        @SerializedName("BONUS_BOX")
        BONUS_BOX,
        @SerializedName("DELIVERY")
        DELIVERY,
        @SerializedName("DIGITAL_SAVINGS")
        DIGITAL_SAVINGS,
        @SerializedName("FAVOURITE_LISTS")
        FAVOURITE_LISTS,
        @SerializedName("PREMIUM")
        PREMIUM,
        @SerializedName("PREVIOUSLY_BOUGHT")
        PREVIOUSLY_BOUGHT,
        @SerializedName("PURCHASE_STAMPS")
        PURCHASE_STAMPS,
        @SerializedName("TO_GO")
        TO_GO
    }
}
