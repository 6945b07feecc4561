package nl.ah.appie.dto.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as WireName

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

        @WireName("MEMBER")
        MEMBER,

        @WireName("SHOPPINGLIST")
        SHOPPINGLIST,

        /**
         * Represents a membership with the favourite store
         */
        @WireName("FAVOURITE_STORE")
        FAVOURITE_STORE,

        /**
         * Represents a cookbook membership
         */
        @WireName("COOKBOOK")
        COOKBOOK,

        @WireName("SHORTLIST_COLLECTED_RECIPES")
        SHORTLIST_COLLECTED_RECIPES,

        /**
         * Represents a webshop membership
         */
        @WireName("WEBSHOP")
        WEBSHOP,

        /**
         * Prospect of the WEBSHOP membership.
         */
        @WireName("WEBSHOP_PROSPECT")
        WEBSHOP_PROSPECT,

        /**
         * Represents a christmas package membership
         */
        @WireName("CHRISTMAS_PACKAGE")
        CHRISTMAS_PACKAGE,

        /**
         * Represents a household tips membership
         */
        @WireName("HOUSEHOLD_TIPS")
        HOUSEHOLD_TIPS,

        /**
         * Represents a wine online membership
         */
        @WireName("WINE_ONLINE")
        WINE_ONLINE,

        @WireName("IPHONE")
        IPHONE,

        @WireName("ANDROID")
        ANDROID,

        @WireName("LOYALTY")
        LOYALTY,

        /**
         * Represents a personal offers
         */
        @WireName("PERSONAL_OFFERS")
        PERSONAL_OFFERS,

        @WireName("PRIVILEGES")
        PRIVILEGES,

        @WireName("FENDATIA_EXTRA")
        FENDATIA_EXTRA,

        @WireName("VOETBALPLAATJES")
        VOETBALPLAATJES,

        /**
         * Represents a contest membership
         */
        @WireName("CONTEST")
        CONTEST,

        /**
         * Represents a Key Service membership
         */
        @WireName("KEY_SERVICE")
        KEY_SERVICE,

        /**
         * Represents a Self Scan membership
         */
        @WireName("SELF_SCAN")
        SELF_SCAN,

        /**
         * The constants up to SHOPPINGLIST_BE carry no data of their own. Each one names a
         * membership by its wire string only.
         */
        @WireName("PURCHASES")
        PURCHASES,

        @WireName("PREDICT_MY_LIST")
        PREDICT_MY_LIST,

        @WireName("HEALTHY_RECOMMENDATION")
        HEALTHY_RECOMMENDATION,

        @WireName("INTERESTS")
        INTERESTS,

        /**
         * Represents membership related to Hiku
         */
        @WireName("HIKU")
        HIKU,

        @WireName("NUTRIENT_RECOMMENDATIONS")
        NUTRIENT_RECOMMENDATIONS,

        @WireName("PREF_ETOS")
        PREF_ETOS,

        @WireName("BDAYOFF_ETOS")
        BDAYOFF_ETOS,

        @WireName("CHILD_ETOS")
        CHILD_ETOS,

        @WireName("PREGN_ETOS")
        PREGN_ETOS,

        @WireName("POST_ETOS")
        POST_ETOS,

        /*
        * Represent a membership for Bier Shop
        */
        @WireName("BIERSHOP")
        BIERSHOP,

        /*
        * Represent a membership for Digital Savings
        */
        @WireName("DIGITAL_SAVINGS")
        DIGITAL_SAVINGS,

        @WireName("BEZORGBUNDEL")
        BEZORGBUNDEL,

        /**
         * PURCHASE_STAMPS_OPT and PURCHASE_STAMPS_ON are separate wire values. Treat them as
         * distinct kinds.
         */
        @WireName("PURCHASE_STAMPS_OPT")
        PURCHASE_STAMPS_OPT,

        // Represents a membership for Purchase Stamps is on
        @WireName("PURCHASE_STAMPS_ON")
        PURCHASE_STAMPS_ON,

        /**
         * Represent a membership for shopping list BE
         */
        @WireName("SHOPPINGLIST_BE")
        SHOPPINGLIST_BE,
    }
}
