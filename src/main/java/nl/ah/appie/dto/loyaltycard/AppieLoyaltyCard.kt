package nl.ah.appie.dto.loyaltycard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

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
         * UNSUPPORTED carries no b_2 name, unlike the other constants, so it is the only one not
         * tied to a wire string.
         */
        UNSUPPORTED,
        @b_2("BONUS_CARD") BONUS_CARD,
        @b_2("ETOS_LOYALTY_CARD") ETOS_LOYALTY_CARD,
        @b_2("FENDATIA_CARD") FENDATIA_CARD,
        @b_2("GALL_WINE_CARD") GALL_WINE_CARD,
        @b_2("TAP_TO_GO_CARD") TAP_TO_GO_CARD,
    }

    @Keep
    enum class Validity {
        /**
         * UNSUPPORTED here is likewise the only constant without a b_2 name.
         */
        UNSUPPORTED,
        @b_2("VALID") VALID,
        @b_2("VALID_BACKEND_FAILURE") VALID_BACKEND_FAILURE,
        @b_2("INVALID_ALREADY_LINKED") INVALID_ALREADY_LINKED,
        @b_2("INVALID_NO_LOYALTYCARD") INVALID_NO_LOYALTYCARD,
        @b_2("INVALID_LOYALTYCARD_NULL") INVALID_LOYALTYCARD_NULL,
        @b_2("INVALID_ISSUED_ONLINE") INVALID_ISSUED_ONLINE,
        @b_2("INVALID_WRONG_PROFILE") INVALID_WRONG_PROFILE,
        @b_2("INVALID_PROF_NULL") INVALID_PROF_NULL
    }
}
