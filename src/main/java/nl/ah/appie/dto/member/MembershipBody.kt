package nl.ah.appie.dto.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

/**
 * An omitted membership defaults to MEMBER, not to UNSUPPORTED.
 */
@Keep
data class MembershipBody(
    val membership: Membership = Membership.MEMBER
) {
    @Keep
    enum class Membership {
        UNSUPPORTED,
        @b("MEMBER") MEMBER,
        @b("SHOPPINGLIST") SHOPPINGLIST,
        @b("FAVOURITE_STORE") FAVOURITE_STORE,
        @b("COOKBOOK") COOKBOOK,
        @b("SHORTLIST_COLLECTED_RECIPES") SHORTLIST_COLLECTED_RECIPES,
        @b("WEBSHOP") WEBSHOP,
        @b("WEBSHOP_PROSPECT") WEBSHOP_PROSPECT,
        @b("CHRISTMAS_PACKAGE") CHRISTMAS_PACKAGE,
        @b("HOUSEHOLD_TIPS") HOUSEHOLD_TIPS,
        @b("WINE_ONLINE") WINE_ONLINE,
        @b("IPHONE") IPHONE,
        @b("ANDROID") ANDROID,
        @b("LOYALTY") LOYALTY,
        @b("PERSONAL_OFFERS") PERSONAL_OFFERS,
        @b("PRIVILEGES") PRIVILEGES,
        @b("FENDATIA_EXTRA") FENDATIA_EXTRA,
        @b("VOETBALPLAATJES") VOETBALPLAATJES,
        @b("CONTEST") CONTEST,
        @b("KEY_SERVICE") KEY_SERVICE,
        @b("SELF_SCAN") SELF_SCAN,
        @b("PURCHASES") PURCHASES,
        @b("PREDICT_MY_LIST") PREDICT_MY_LIST,
        @b("HEALTHY_RECOMMENDATION") HEALTHY_RECOMMENDATION,
        @b("INTERESTS") INTERESTS,
        @b("HIKU") HIKU,
        @b("NUTRIENT_RECOMMENDATIONS") NUTRIENT_RECOMMENDATIONS,
        @b("PREF_ETOS") PREF_ETOS,
        @b("BDAYOFF_ETOS") BDAYOFF_ETOS,
        @b("CHILD_ETOS") CHILD_ETOS,
        @b("PREGN_ETOS") PREGN_ETOS,
        @b("POST_ETOS") POST_ETOS,
        @b("BIERSHOP") BIERSHOP,
        @b("DIGITAL_SAVINGS") DIGITAL_SAVINGS,
        @b("BEZORGBUNDEL") BEZORGBUNDEL,
        @b("PURCHASE_STAMPS_OPT") PURCHASE_STAMPS_OPT,
        @b("PURCHASE_STAMPS_ON") PURCHASE_STAMPS_ON,
        @b("SHOPPINGLIST_BE") SHOPPINGLIST_BE
    }
}
