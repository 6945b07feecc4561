/*
 * Converts membership names between the backend's strings and the app's enum. fromBackendModel
 * looks a string up in a fixed map, and toBackendModel looks a constant up in an inverted copy of
 * that map. Both lookups write a debug log and return null when the key is absent. Both maps are
 * built once in the companion object, so a new membership needs its enum constant and its map
 * entry added together.
 */
package nl.ah.appie.member.domain.model

import logging.Logger
import androidx.annotation.Keep

@Keep
enum class MembershipModel {
    FENDATIA_EXTRA,
    ANDROID,
    DELIVERY_BUNDLE,
    COOKBOOK,
    DEBIT_CARD_TOKENIZATION,
    /**
     * No backend string maps to this constant or to PREMIUM_TEST, so fromBackendModel never yields
     * them and toBackendModel returns null for them.
     */
    DEBIT_CARD_TOKENIZATION_TEST,
    DELIVERY_BUNDLE_PROSPECT,
    DIGITAL_AH_STAMPS_BOOSTER,
    DIGITAL_BONUS_CARD,
    DIGITAL_SAVINGS,
    DIGITAL_RECEIPT,
    FAVOURITE_STORE,
    FOOD_FIRST_NETWORK,
    FOOTBALL_PASSION,
    INTERESTS,
    IPHONE,
    IDEAL_PAYMENT,
    HOME_DELIVERY_PROSPECT,
    KEY_SERVICE,
    LIFESTYLE,
    LOYALTY,
    MEMBER,
    NUTRIENT_RECOMMENDATIONS,
    PERSONAL_OFFERS,
    PREDICT_MY_LIST,
    PREMIUM,
    PREMIUM_TEST,
    PRIVILEGES,
    PURCHASES,
    DIGITAL_AH_STAMPS,
    DIGITAL_AH_STAMPS_ON,
    BELBETOR,
    SHOPPING_LIST,
    SHORTLIST_COLLECTED_RECIPES,
    WEBSHOP;

    /**
     * The membership model as used by the backend service.
     */
    fun toBackendModel(): String? {
        // Null here means the constant has no entry in the backend map:
        // PREMIUM_TEST.toBackendModel() logs and returns null, while BELBETOR returns "SELF_SCAN".
        return internalModelToBackendModelMap[this] ?: run {
            Logger.d("Unable to map internal membership back to backend membership ($this)")
            null
        }
    }

    companion object {

        /**
         * The mapping between the membership models defined by the backend service, and their
         * representation as converted to our own identifier.
         */
        private val backendModelToInternalModelMap = mapOf(
            "FENDATIA_EXTRA" to FENDATIA_EXTRA,
            "ANDROID" to ANDROID,
            "COOKBOOK" to COOKBOOK,
            "DCT" to DEBIT_CARD_TOKENIZATION,
            "DELIVERY_BUNDLE" to DELIVERY_BUNDLE,
            "DELIVERY_BUNDLE_PROSPECT" to DELIVERY_BUNDLE_PROSPECT,
            "DIGITAL_AH_STAMPS" to DIGITAL_AH_STAMPS,
            "DIGITAL_AH_STAMPS_BOOSTER" to DIGITAL_AH_STAMPS_BOOSTER,
            "DIGITAL_AH_STAMPS_ON" to DIGITAL_AH_STAMPS_ON,
            "DIGITAL_BONUS_CARD" to DIGITAL_BONUS_CARD,
            "DIGITAL_RECEIPT" to DIGITAL_RECEIPT,
            "DIGITAL_SAVINGS" to DIGITAL_SAVINGS,
            "FAVOURITE_STORE" to FAVOURITE_STORE,
            "IDEAL_PAYMENT" to IDEAL_PAYMENT,
            "INTERESTS" to INTERESTS,
            "IPHONE" to IPHONE,
            "FOOD_FIRST" to FOOD_FIRST_NETWORK,
            "HOME_DELIVERY_PROSPECT" to HOME_DELIVERY_PROSPECT,
            "KEY_SERVICE" to KEY_SERVICE,
            "LIFESTYLE" to LIFESTYLE,
            "LOYALTY" to LOYALTY,
            "MEMBER" to MEMBER,
            "NUTRIENT_RECOMMENDATIONS" to NUTRIENT_RECOMMENDATIONS,
            "PERSONAL_OFFERS" to PERSONAL_OFFERS,
            "PREDICT_MY_LIST" to PREDICT_MY_LIST,
            "PREMIUM" to PREMIUM,
            "PRIVILEGES" to PRIVILEGES,
            "PURCHASES" to PURCHASES,
            "SELF_SCAN" to BELBETOR,
            "SOCCER_PASSION" to FOOTBALL_PASSION,
            "SHOPPINGLIST" to SHOPPING_LIST,
            "SHORTLIST_COLLECTED_RECIPES" to SHORTLIST_COLLECTED_RECIPES,
            "WEBSHOP" to WEBSHOP,
        )

        /**
         * Inverting the forward map keeps both directions in step. On a duplicate key, associateBy
         * keeps the last pair, so two strings mapped to one constant would leave toBackendModel
         * with only the later string.
         */
        private val internalModelToBackendModelMap = backendModelToInternalModelMap.entries.associateBy(
            { it.value },
            { it.key }
        )

        fun fromBackendModel(backendModel: String): MembershipModel? {
            // The lookup is exact and case-sensitive: "SHOPPINGLIST" gives SHOPPING_LIST, but
            // "SHOPPING_LIST" is not a key and gives null.
            return backendModelToInternalModelMap[backendModel] ?: run {
                Logger.d("Server response contains unrecognized membership: $backendModel")
                null
            }
        }
    }
}
