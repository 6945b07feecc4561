/*
 * Converts subscription names between the backend's strings and the app's enum, and records which
 * notification channels each constant uses. Each constant passes explicit email, push and SMS
 * flags, which isNotification ORs together. fromBackendModel and toBackendModel each use one of
 * two fixed maps in the companion object, and both log and return null on a miss. Both maps are
 * written out by hand, so a new constant needs an entry in each.
 */
package nl.ah.appie.member.domain.model

import logging.Logger
import androidx.annotation.Keep

@Keep
enum class SubscriptionModel(
    val isEmailNotification: Boolean = false,
    val isPushNotification: Boolean = false,
    val isSmsNotification: Boolean = false
) {
    AH_NEWSLETTER_EMAIL(true, false, false),
    OBLAVIK_BOX_EMAIL(true, false, false),
    BONUS_PUSH(false, true, false),
    /**
     * DIGITAL_SAVINGS and PHYSICAL_PACKSLIP set all three flags to false, so isNotification
     * returns false for them.
     */
    DIGITAL_SAVINGS(false, false, false),
    IMPORTANT_PUSH(false, true, false),
    PHYSICAL_PACKSLIP(false, false, false),
    NEW_PRODUCTS_AND_SERVICES(true, false, false),
    PERSONAL_OFFERS_EMAIL(true, false, false),
    PUSH_DIGITAL_SAVINGS(false, true, false),
    PUSH_FAVORITE_SHOP(false, true, false),
    PUSH_INSPIRATION(false, true, false),
    PUSH_NEW_CHAT_CUSTOMER_SERVICE(false, true, false),
    PUSH_NEW_FEATURES_FOR_YOU(false, true, false),
    PUSH_OFFERS(false, true, false),
    PUSH_TRACK_AND_TRACE(false, true, false),
    TICKET_DEALS(true, false, false),
    TRACK_TRACE_SMS(false, false, true);

    /**
     * @return Returns `true` if the Subscription is any kind of notification (i.e, email, push,
     * or SMS).
     */
    fun isNotification(): Boolean {
        // For example, TRACK_TRACE_SMS has only the SMS flag set, so this returns true. The false
        // defaults of the parameters matter only for constants that leave flags out, and every
        // constant here passes all three.
        return isEmailNotification || isPushNotification || isSmsNotification
    }

    /**
     * The subscription model as used by the backend service.
     */
    fun toBackendModel(): String? {
        // Every constant has an entry in the reverse map, so the null branch is reached only if a
        // constant is added without one.
        return internalModelToBackendModelMap[this] ?: run {
            Logger.d("Unable to map internal subscription back to backend subscription ($this)")
            null
        }
    }

    companion object {

        /**
         * The mapping between the subscription models defined by the backend service, and their
         * representation as converted to our own identifier.
         */
        private val backendModelToInternalModelMap = mapOf(
            "AH_BOX_NEWSLETTER" to OBLAVIK_BOX_EMAIL,
            "AH_NEWSLETTER" to AH_NEWSLETTER_EMAIL,
            "DIGITAL_SAVINGS" to DIGITAL_SAVINGS,
            "DIGITAL_NON_FOOD" to TICKET_DEALS,
            "LOYALTY_OPTIN" to PERSONAL_OFFERS_EMAIL,
            "PACKSLIP" to PHYSICAL_PACKSLIP,
            "PUSH_BONUS" to BONUS_PUSH,
            "PUSH_DIGITAL_SAVINGS" to PUSH_DIGITAL_SAVINGS,
            "PUSH_FAVORITE_STORE" to PUSH_FAVORITE_SHOP,
            "PUSH_IMPORTANT" to IMPORTANT_PUSH,
            "PUSH_INSPIRATION" to PUSH_INSPIRATION,
            "PUSH_CUSTOMER_SERVICE" to PUSH_NEW_CHAT_CUSTOMER_SERVICE,
            "PUSH_APP_NEW" to PUSH_NEW_FEATURES_FOR_YOU,
            "PUSH_OFFERS" to PUSH_OFFERS,
            "PUSH_ORDER_UPDATES" to PUSH_TRACK_AND_TRACE,
            "AH_OFFERS_NEWSLETTER" to NEW_PRODUCTS_AND_SERVICES,
            "TRACK_AND_TRACE_SMS" to TRACK_TRACE_SMS
        )

        /**
         * This map is written out by hand rather than inverted from the map above, so each
         * constant's outgoing string is chosen here on its own and need not equal the string it is
         * read from.
         */
        private val internalModelToBackendModelMap = mapOf(
            OBLAVIK_BOX_EMAIL to "AH_BOX_NEWSLETTER",
            AH_NEWSLETTER_EMAIL to "AH_NEWSLETTER",
            DIGITAL_SAVINGS to "DIGITAL_SAVINGS",
            TICKET_DEALS to "DIGITAL_NON_FOOD",
            PERSONAL_OFFERS_EMAIL to "LOYALTY_OPTIN",
            PHYSICAL_PACKSLIP to "PACKSLIP",
            BONUS_PUSH to "PUSH_BONUS",
            PUSH_DIGITAL_SAVINGS to "PUSH_DIGITAL_SAVINGS",
            PUSH_FAVORITE_SHOP to "PUSH_FAVORITE_STORE",
            IMPORTANT_PUSH to "PUSH_IMPORTANT",
            PUSH_INSPIRATION to "PUSH_INSPIRATION",
            PUSH_NEW_CHAT_CUSTOMER_SERVICE to "PUSH_CUSTOMER_SERVICE",
            PUSH_NEW_FEATURES_FOR_YOU to "PUSH_APP_NEW",
            PUSH_OFFERS to "PUSH_OFFERS",
            PUSH_TRACK_AND_TRACE to "PUSH_ORDER_UPDATES",
            NEW_PRODUCTS_AND_SERVICES to "WW_RET2015",
            TRACK_TRACE_SMS to "TRACK_AND_TRACE_SMS"
        )

        fun fromBackendModel(backendModel: String): SubscriptionModel? {
            // The lookup is exact: "PUSH_ORDER_UPDATES" gives PUSH_TRACK_AND_TRACE, and any string
            // not listed is logged and returned as null.
            return backendModelToInternalModelMap[backendModel] ?: run {
                Logger.d("Server response contains unrecognized subscription: $backendModel")
                null
            }
        }
    }
}
