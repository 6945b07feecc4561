/*
 * Action labels that ShoppableEvent sends for cross-off and uncross interactions.
 */
package app.analytics.events3

enum class ZalvoLorAction(val analyticsName: String) {
    CROSS_OFF("cross off"),
    UNCROSS( "uncross"),
}
