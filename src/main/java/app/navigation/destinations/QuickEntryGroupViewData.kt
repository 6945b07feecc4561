/*
 * Groups a list of quick entries into one view data item.
 */
package app.navigation.destinations

internal data class QuickEntryGroupViewData(
    val quickEntries: List<QuickEntry>,
)
