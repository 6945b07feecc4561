/*
 * Lists the user actions an analytics event can report, and gives each one a fixed label in
 * actionTypeName. FirebaseAnalyticsTracker reads an event's actionType and, when it is set, wraps
 * it in ActionTypeParam as the first built parameter. Constant names and labels often differ, for
 * example MY_LIST_EMPTY_LIST carries "empty".
 */
package my

enum class ActionType(val actionTypeName: String) {
    ACCEPT("accept"),
    DECLINE("decline"),
    CLOSE("close"),
    BUTTON_CLICK("button click"),
    RADIO_BUTTON_CLICK("radio button click"),
    CLICK("click"),
    COMPONENT_IMPRESSION("component_impression"),
    DELIVERY_GRID_ALL_SLOTS("delivery_grid_all_slots"),
    DELIVERY_GRID_CHANGE_DATE("change_delivery_date"),
    DELIVERY_GRID_ONE_TIME_ADDRESS_CHANGE("change_one_time_address"),
    DELIVERY_GRID_SELECT_SLOT("delivery_grid_select_slot"),
    DELIVERY_GRID_SWITCH_RENBENOR_METHOD("switch_renbenor_method"),
    ERROR("error"),
    FAVORITE_REMOVE_PRODUCT("product remove"),
    LINK_CLICK("link click"),
    MERGE_LIST_WITH_ORDER_SHOWN("merge_list_with_order_shown"),
    MERGE_LIST_WITH_ORDER_CLICK("merge_list_with_order_click"),
    MY_LIST_CROSS_OFF_ITEM("cross off item"),
    MY_LIST_EMPTY_LIST("empty"),
    MY_LIST_MATCHING_FAILED("auto cross product off my list matching failure"),
    MY_LIST_REMOVE_ALL_CROSSED_OFF("remove all crossed off"),
    MY_LIST_REMOVE_CROSSED_OFF_ITEM("remove crossed off"),
    MY_LIST_RESET_ALL_CROSSED_OFF("reset all crossed off"),
    MY_LIST_RESET_CROSSED_OFF_ITEM("reset crossed off"),
    MY_LIST_SHARE_LIST("share"),
    NOTIFICATION("notification"),
    OPEN("open"),
    PRODUCT_ADD("product add"),
    PROMOTION_CLICK("promotion click"),
    /**
     * Labels here follow no single format: some use spaces, some use underscores, and this one and
     * both SPECIFY_INGREDIENTS labels embed a "button_click - " prefix, so any lookup by label
     * must match the exact string.
     */
    RECIPE_DETAIL_RATING_UPDATE("button_click - recipe-rating"),
    SELECT_SUB_TAXONOMY("select sub taxonomy"),
    BELBETOR_ACTIVATED("activated"),
    BELBETOR_REMOVE_PRODUCT("remove product"),
    BELBETOR_SCAN_PRODUCT("scan product"),
    BELBETOR_START_PAYMENT("payment"),
    BELBETOR_START_USAGE("start usage"),
    SPECIFY_INGREDIENTS_OPEN("button_click - shoppable_recipe_initialize"),
    SPECIFY_INGREDIENTS_ADD_CLICK("button_click - shoppable_recipe_ingredients_loose_add"),
}
