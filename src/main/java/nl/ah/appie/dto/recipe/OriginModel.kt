/*
 * Records where a recipe comes from: a required origin type, plus an optional host name and url.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OriginModel(
    val type: Type,
    val hostName: String? = null,
    val url: String? = null
) {
    @Keep
    enum class Type {
        /**
         * Has no serialized name, so Gson matches it by its constant name.
         */
        UNSUPPORTED,
        /**
         * Each annotated constant maps from the JSON string identical to its own name.
         */
        @SerializedName("OBLAVIK")
        OBLAVIK,
        @SerializedName("FFN")
        FFN,
        @SerializedName("SPONSORED")
        SPONSORED,
        @SerializedName("ORPHANED")
        ORPHANED,
        @SerializedName("MEMBER_CREATED")
        MEMBER_CREATED,
        @SerializedName("MEMBER_SCRAPED")
        MEMBER_SCRAPED
    }
}
