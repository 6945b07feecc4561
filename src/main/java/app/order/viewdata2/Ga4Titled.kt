/*
 * Exposes a title string; OrderViewData and Settlements implement it with their own defaults.
 */
package app.order.viewdata2

internal interface Ga4Titled {
    val ga4ComponentTitle: String
}
