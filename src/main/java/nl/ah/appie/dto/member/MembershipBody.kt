/*
 * Request body naming one membership type, serialized with Gson, where each enum constant maps to
 * the JSON string given in its SerializedName annotation. A body built without arguments asks for
 * MEMBER. Both the class and the nested enum carry Keep so that code shrinking does not drop or
 * rename them, which would break the reflective name mapping.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MembershipBody(
    val membership: Membership = Membership.MEMBER
) {
    /**
     * Each annotated constant's JSON text equals its Kotlin name, so renaming a constant keeps the
     * wire format only if its SerializedName string stays unchanged.
     */
    @Keep
    enum class Membership {
        /**
         * UNSUPPORTED has no SerializedName, so Gson keys it by its constant name like any plain
         * enum value.
         */
        UNSUPPORTED,
        @SerializedName("MEMBER") MEMBER,
        @SerializedName("SHOPPINGLIST") SHOPPINGLIST,
        @SerializedName("FAVOURITE_STORE") FAVOURITE_STORE,
        @SerializedName("COOKBOOK") COOKBOOK,
        @SerializedName("SHORTLIST_COLLECTED_RECIPES") SHORTLIST_COLLECTED_RECIPES,
        @SerializedName("WEBSHOP") WEBSHOP,
        @SerializedName("WEBSHOP_PROSPECT") WEBSHOP_PROSPECT,
        @SerializedName("CHRISTMAS_PACKAGE") CHRISTMAS_PACKAGE,
        @SerializedName("HOUSEHOLD_TIPS") HOUSEHOLD_TIPS,
        @SerializedName("WINE_ONLINE") WINE_ONLINE,
        @SerializedName("IPHONE") IPHONE,
        @SerializedName("ANDROID") ANDROID,
        @SerializedName("LOYALTY") LOYALTY,
        @SerializedName("PERSONAL_OFFERS") PERSONAL_OFFERS,
        @SerializedName("PRIVILEGES") PRIVILEGES,
        @SerializedName("FENDATIA_EXTRA") FENDATIA_EXTRA,
        @SerializedName("VOETBALPLAATJES") VOETBALPLAATJES,
        @SerializedName("CONTEST") CONTEST,
        @SerializedName("KEY_SERVICE") KEY_SERVICE,
        @SerializedName("SELF_SCAN") SELF_SCAN,
        @SerializedName("PURCHASES") PURCHASES,
        @SerializedName("PREDICT_MY_LIST") PREDICT_MY_LIST,
        @SerializedName("HEALTHY_RECOMMENDATION") HEALTHY_RECOMMENDATION,
        @SerializedName("INTERESTS") INTERESTS,
        @SerializedName("HIKU") HIKU,
        @SerializedName("NUTRIENT_RECOMMENDATIONS") NUTRIENT_RECOMMENDATIONS,
        @SerializedName("PREF_ETOS") PREF_ETOS,
        @SerializedName("BDAYOFF_ETOS") BDAYOFF_ETOS,
        @SerializedName("CHILD_ETOS") CHILD_ETOS,
        @SerializedName("PREGN_ETOS") PREGN_ETOS,
        @SerializedName("POST_ETOS") POST_ETOS,
        @SerializedName("BIERSHOP") BIERSHOP,
        @SerializedName("DIGITAL_SAVINGS") DIGITAL_SAVINGS,
        @SerializedName("BEZORGBUNDEL") BEZORGBUNDEL,
        @SerializedName("PURCHASE_STAMPS_OPT") PURCHASE_STAMPS_OPT,
        @SerializedName("PURCHASE_STAMPS_ON") PURCHASE_STAMPS_ON,
        @SerializedName("SHOPPINGLIST_BE") SHOPPINGLIST_BE
    }
}
