package nl.ah.appie.dto.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Wraps a single Type. The enum below holds every membership kind this DTO can carry.
 */
@Keep
data class MembershipCommand(
    val type: Type,
) {
    @Keep
    enum class Type {
        UNSUPPORTED,

        @SerializedName("MEMBER")
        MEMBER,

        @SerializedName("SHOPPINGLIST")
        SHOPPINGLIST,

        /**
         * Represents a membership with the favourite store
         */
        @SerializedName("FAVOURITE_STORE")
        FAVOURITE_STORE,

        /**
         * Represents a cookbook membership
         */
        @SerializedName("COOKBOOK")
        COOKBOOK,

        @SerializedName("SHORTLIST_COLLECTED_RECIPES")
        SHORTLIST_COLLECTED_RECIPES,

        /**
         * Represents a webshop membership
         */
        @SerializedName("WEBSHOP")
        WEBSHOP,

        /**
         * Prospect of the WEBSHOP membership.
         */
        @SerializedName("WEBSHOP_PROSPECT")
        WEBSHOP_PROSPECT,

        /**
         * Represents a christmas package membership
         */
        @SerializedName("CHRISTMAS_PACKAGE")
        CHRISTMAS_PACKAGE,

        /**
         * Represents a household tips membership
         */
        @SerializedName("HOUSEHOLD_TIPS")
        HOUSEHOLD_TIPS,

        /**
         * Represents a wine online membership
         */
        @SerializedName("WINE_ONLINE")
        WINE_ONLINE,

        @SerializedName("IPHONE")
        IPHONE,

        @SerializedName("ANDROID")
        ANDROID,

        @SerializedName("LOYALTY")
        LOYALTY,

        /**
         * Represents a personal offers
         */
        @SerializedName("PERSONAL_OFFERS")
        PERSONAL_OFFERS,

        @SerializedName("PRIVILEGES")
        PRIVILEGES,

        @SerializedName("FENDATIA_EXTRA")
        FENDATIA_EXTRA,

        @SerializedName("VOETBALPLAATJES")
        VOETBALPLAATJES,

        /**
         * Represents a contest membership
         */
        @SerializedName("CONTEST")
        CONTEST,

        /**
         * Represents a Key Service membership
         */
        @SerializedName("KEY_SERVICE")
        KEY_SERVICE,

        /**
         * Represents a Self Scan membership
         */
        @SerializedName("SELF_SCAN")
        SELF_SCAN,

        /**
         * The constants up to SHOPPINGLIST_BE carry no data of their own. Each one names a
         * membership by its wire string only.
         */
        @SerializedName("PURCHASES")
        PURCHASES,

        @SerializedName("PREDICT_MY_LIST")
        PREDICT_MY_LIST,

        @SerializedName("HEALTHY_RECOMMENDATION")
        HEALTHY_RECOMMENDATION,

        @SerializedName("INTERESTS")
        INTERESTS,

        /**
         * Represents membership related to Hiku
         */
        @SerializedName("HIKU")
        HIKU,

        @SerializedName("NUTRIENT_RECOMMENDATIONS")
        NUTRIENT_RECOMMENDATIONS,

        @SerializedName("PREF_ETOS")
        PREF_ETOS,

        @SerializedName("BDAYOFF_ETOS")
        BDAYOFF_ETOS,

        @SerializedName("CHILD_ETOS")
        CHILD_ETOS,

        @SerializedName("PREGN_ETOS")
        PREGN_ETOS,

        @SerializedName("POST_ETOS")
        POST_ETOS,

        /*
        * Represent a membership for Bier Shop
        */
        @SerializedName("BIERSHOP")
        BIERSHOP,

        /*
        * Represent a membership for Digital Savings
        */
        @SerializedName("DIGITAL_SAVINGS")
        DIGITAL_SAVINGS,

        @SerializedName("BEZORGBUNDEL")
        BEZORGBUNDEL,

        /**
         * PURCHASE_STAMPS_OPT and PURCHASE_STAMPS_ON are separate wire values. Treat them as
         * distinct kinds.
         */
        @SerializedName("PURCHASE_STAMPS_OPT")
        PURCHASE_STAMPS_OPT,

        // Represents a membership for Purchase Stamps is on
        @SerializedName("PURCHASE_STAMPS_ON")
        PURCHASE_STAMPS_ON,

        /**
         * Represent a membership for shopping list BE
         */
        @SerializedName("SHOPPINGLIST_BE")
        SHOPPINGLIST_BE,
    }
}
