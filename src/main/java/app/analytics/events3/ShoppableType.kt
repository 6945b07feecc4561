/*
 * Kinds of list item, each with the label it sends to analytics.
 */
package app.analytics.events3

enum class ShoppableType(val analyticsName: String) {
    PRODUCT("Product"),
    NOTE("Note"),
    UNKNOWN(""),
}
