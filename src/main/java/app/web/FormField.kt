/*
 * Associates each form field constant with the string id it carries.
 */
package app.web

public enum class FormField(public val id: String) {
    ORDER_ID("orderId"),
    REGISTRATION_LOYALTY_BONUS_CARD_NUMBER("bonuskaart"),
    REGISTRATION_LOYALTY_OPTED_IN("loyalty");
}
