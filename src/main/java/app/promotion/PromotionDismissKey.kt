/*
 * Maps each of four promotions to a pair of distinct string keys, one for its dismiss count and
 * one for its last dismiss date. Each key is built from the constant's name with a fixed suffix,
 * so no two entries share a key.
 */
package app.promotion

enum class PromotionDismissKey(private val timesDismissedKey: String, private val lastTimeDismissedKey: String) {
    DIGITAL_SAVINGS("DIGITAL_SAVINGS_PROMOTION_CLOSING_COUNT_KEY", "DIGITAL_SAVINGS_PROMOTION_DATE_KEY"),
    PURCHASE_STAMPS("PURCHASE_STAMPS_PROMOTION_CLOSING_COUNT_KEY", "PURCHASE_STAMPS_PROMOTION_DATE_KEY"),
    BONUS_BOX("BONUS_BOX_PROMOTION_CLOSING_COUNT_KEY", "BONUS_BOX_PROMOTION_DATE_KEY"),
    MY_ORDERS("MY_ORDERS_PROMOTION_CLOSING_COUNT_KEY", "MY_ORDERS_PROMOTION_DATE_KEY");

    fun getTimesDismissedKey(): String {
        return timesDismissedKey
    }

    fun getLastTimeDismissedKey(): String {
        return lastTimeDismissedKey
    }
}
