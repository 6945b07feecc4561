/*
 * Lane screen state: either loading, or an overview with quick and filter options, top entry
 * points, and entry points keyed by group title, both all of them and filtered.
 */
package app.entrypoint

import app.label.text.UiText

sealed class MyAhLaneViewState {
    data object MyAhLaneEntryPointLoadingViewData : MyAhLaneViewState()

    data class MyAhLaneEntryPointOverviewViewData(
        val quickOptions: List<QuickOptionsViewData>,
        val filterOptions: List<FilterOptionsViewData>,
        val topEntryPoints: List<EntryPointViewData>,
        val groupedEntryPoints: Map<UiText, List<EntryPointViewData>>,
        val filteredEntryPoints: Map<UiText, List<EntryPointViewData>>
    ) : MyAhLaneViewState()
}
