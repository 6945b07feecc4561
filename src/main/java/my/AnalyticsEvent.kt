/*
 * Maps each tracked analytics event to the string in eventName, which is the text sent for that
 * event rather than the constant's own name. The enum has no lookup from string back to constant,
 * so code has to read eventName from a constant it already holds.
 */
package my

enum class AnalyticsEvent (val eventName: String) {
    @Suppress("SpellCheckingInspection")
    BATCH_NOTIFICATION_OPEN("batch_notification_open"),
    /**
     * The name string here does not resemble the constant name, so searching the code for the
     * logged event text will not lead to BONUS_BOX_ACTIVATE_OFFER.
     */
    @Suppress("SpellCheckingInspection")
    BONUS_BOX_ACTIVATE_OFFER("quatevel_activate_offer"),
    CARD_ADDED("card_added"),
    CARD_REPLACED("card_replaced"),
    CARD_SCANNED("card_scanned"),
    CARD_VIEWED("card_viewed"),
    CHECKOUT_VIEW("checkout_view"),
    CLICK("click"),
    COOKING_MODE("cooking_mode"),
    COMPONENT_INTERACTION("component_interaction"),
    CONTACT_INTERACTION("contact_interaction"),
    /**
     * This value uses hyphens where most other entries use underscores.
     */
    CROSS_SELL_EXP_PRODUCTS("cross-sell-lane"),
    CUSTOM_EVENT_1("custom_event1"),
    CUSTOM_SCREEN_VIEW("custom_screen_view"),
    DELIVERY_GRID_ALL_SLOTS("delivery_grid_all_slots"),
    DELIVERY_GRID_SELECT_SLOT("delivery_grid_select_slot"),
    ERROR_INTERACTION("error_interaction"),
    ERROR_NOTIFICATION("error_notification"),
    ERROR("error"),
    EVENT_ADD_TO_CART("add_to_cart"),
    EVENT_PRODUCT_CLICK("product_click"),
    EVENT_REMOVE_FROM_CART("remove_from_cart"),
    FILTER_CLICK("filter_click"),
    PRODUCT_ADD_ALL("product_add_all"),
    PURCHASE("purchase"),
    PURCHASE_STAMPS_INTERACTION("purchase_stamps_interaction"),
    PUSH_NOTIFICATION("push_notification"),
    RECIPE_ADD_INGREDIENTS("recipe_add_ingredients"),
    RECIPE_ADD_PRODUCTS("recipe_add_products"),
    RECIPE_CHANGE_PERSONS("recipe_change_persons"),
    RECIPE_CLICK("recipe_click"),
    RECIPE_FAVORITE("recipe_favorite"),
    RECIPE_REMOVE_FAVORITE("recipe_remove_favorite"),
    RECIPE_SHARE("recipe_share"),
    RECIPE_VIEW("recipe_view"),
    SCREEN_VIEW("screen_view"),
    SEARCH("search"),
    SEARCH_INTERACTION("search_interaction"),
    SEARCH_SUGGESTION_CLICK("search_suggestion_click"),
    SELECT_PROMOTION("select_promotion"),
    /**
     * Unlike the other entries, this value is a sentence with spaces and a question mark rather
     * than a lowercase token, and it does not resemble the constant name.
     */
    SIMILAR_PRODUCTS("Ook wat voor jou?"),
    STAMPS_GIFTING_ASK("digital_savings_ask_stamps"),
    @Suppress("SpellCheckingInspection")
    STAMPS_SHARE("digital_savings_share_stamps"),
    STAMPS_VIEW("digital_savings_view_stamps"),
    VIEW_PROMOTION("view_promotion");
}
