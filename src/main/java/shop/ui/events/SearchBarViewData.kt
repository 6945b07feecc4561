/*
 * Sealed pair of wrappers around the same-named app.search3 type; only the subtype differs between
 * them.
 */
package shop.ui.events

sealed interface SearchBarViewData {
    data class StickySearchBarViewData(val data: app.search3.SearchBarViewData) : SearchBarViewData
    data class ScrollingSearchBarViewData(val data: app.search3.SearchBarViewData) : SearchBarViewData
}
