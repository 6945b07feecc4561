package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
/**
 * Enum constants map from their serialized names; UNSUPPORTED has no serialized name, so it only
 * appears when assigned in code, never from a plain name match.
 */
@Keep
internal data class Proposition(
    val name: Name,
    val country: Country,
    val banner: Banner
) {

    @Keep
    enum class Banner {
        UNSUPPORTED,
        @SerializedName("AH") AH
    }

    @Keep
    enum class Country {
        UNSUPPORTED,
        @SerializedName("NL") NL,
        @SerializedName("BE") BE
    }

    @Keep
    enum class Name {
        UNSUPPORTED,
        @SerializedName("PREMIUM") PREMIUM,
        @SerializedName("BEZORGBUNDEL") BEZORGBUNDEL,
        @SerializedName("WEBSHOP") WEBSHOP
    }
}
