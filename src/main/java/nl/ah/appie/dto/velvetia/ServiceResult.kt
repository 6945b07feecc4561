/*
 * Describes a service result: feature flags, member type, and the store's number, format and type.
 * Its enums are read through Gson JSON names.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * The flags are nullable, so an unset value stays distinct from false. Store fields fall back to
 * ALBERT_HEIJN, 0 and REGULAR.
 */
@Keep
data class ServiceResult(
    val allowAnalytics: Boolean? = null,
    val allowHsMyList: Boolean? = null,
    val hasItemAlternatives: Boolean? = null,
    val memberType: MemberType? = null,
    val storeFormat: StoreFormat = StoreFormat.ALBERT_HEIJN,
    val storeNumber: Int = 0,
    val storeType: StoreType = StoreType.REGULAR
) {
    @Keep
    enum class MemberType {
        /**
         * UNSUPPORTED has no JSON name, so Gson matches it only by its constant name.
         */
        UNSUPPORTED,

        @JsonName("regular")
        REGULAR,

        @JsonName("beta")
        BETA
    }

    @Keep
    enum class StoreFormat {
        UNSUPPORTED,

        @JsonName("Albert Heijn")
        ALBERT_HEIJN,

        @JsonName("Albert Heijn To Go")
        ALBERT_HEIJN_TO_GO,

        @JsonName("AH to go")
        AH_TO_GO,

        @JsonName("AH Belgie")
        AH_BELGIE,

        @JsonName("TREF Supermarkt")
        TREF_SUPERMARKT
    }

    @Keep
    enum class StoreType {
        UNSUPPORTED,

        @JsonName("regular")
        REGULAR,

        @JsonName("beta")
        BETA
    }
}
