package nl.ah.appie.dto.loyaltycard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a response that omits any of them still builds
 * an instance; callers must handle null for each.
 */
@Keep
data class AppieLoyaltyCard(
        val code: String? = null,
        val type: Type? = null,
        val valid: Boolean? = null,
        val validity: Validity? = null
) {
    @Keep
    enum class Type {
        /**
         * UNSUPPORTED carries no SerializedName name, unlike the other constants, so it is the only one not
         * tied to a wire string.
         */
        UNSUPPORTED,
        @SerializedName("BONUS_CARD") BONUS_CARD,
        @SerializedName("ETOS_LOYALTY_CARD") ETOS_LOYALTY_CARD,
        @SerializedName("FENDATIA_CARD") FENDATIA_CARD,
        @SerializedName("GALL_WINE_CARD") GALL_WINE_CARD,
        @SerializedName("TAP_TO_GO_CARD") TAP_TO_GO_CARD,
    }

    @Keep
    enum class Validity {
        /**
         * UNSUPPORTED here is likewise the only constant without a SerializedName name.
         */
        UNSUPPORTED,
        @SerializedName("VALID") VALID,
        @SerializedName("VALID_BACKEND_FAILURE") VALID_BACKEND_FAILURE,
        @SerializedName("INVALID_ALREADY_LINKED") INVALID_ALREADY_LINKED,
        @SerializedName("INVALID_NO_LOYALTYCARD") INVALID_NO_LOYALTYCARD,
        @SerializedName("INVALID_LOYALTYCARD_NULL") INVALID_LOYALTYCARD_NULL,
        @SerializedName("INVALID_ISSUED_ONLINE") INVALID_ISSUED_ONLINE,
        @SerializedName("INVALID_WRONG_PROFILE") INVALID_WRONG_PROFILE,
        @SerializedName("INVALID_PROF_NULL") INVALID_PROF_NULL
    }
}
