/*
 * Holds permission flags, member type and store details decoded by Gson, whose SerializedName
 * aliases map the JSON strings onto the nested enum constants.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and any key missing from the
 * JSON keeps its default.
 */
@Keep
data class ServiceResult(
    val allowAnalytics: Boolean? = null,
    val allowHsDtLog: Boolean? = false,
    val allowHsMyList: Boolean? = null,
    val hasItemAlternatives: Boolean? = null,
    val memberType: MemberType? = null,
    val storeFormat: StoreFormat = StoreFormat.ALBERT_HEIJN,
    val storeNumber: Int = 0,
    val storeType: StoreType = StoreType.REGULAR
) {
    @Keep
    enum class MemberType {
        UNSUPPORTED, @JsonName("regular") REGULAR, @JsonName("beta") BETA
    }

    @Keep
    enum class StoreFormat {
        /**
         * UNSUPPORTED has no alias, so only its literal name decodes to it, while two distinct
         * strings map to separate to-go formats.
         */
        UNSUPPORTED, @JsonName("Albert Heijn") ALBERT_HEIJN, @JsonName("Albert Heijn To Go") ALBERT_HEIJN_TO_GO, @JsonName(
        "AH to go"
    ) AH_TO_GO, @JsonName("AH Belgie") AH_BELGIE, @JsonName("TREF Supermarkt") TREF_SUPERMARKT
    }

    @Keep
    enum class StoreType {
        UNSUPPORTED, @JsonName("regular") REGULAR, @JsonName("beta") BETA
    }
}
