/*
 * Turns one combined overview result into lane view data and emits it to the collector it wraps.
 * Group titles are resolved through the view model's title mapper with a flag-dependent fallback,
 * and each lane item is mapped by ItemToEntryMapper, with nulls dropped.
 */
package app.home.myahlane

import app.entrypoint.FilterOptionsViewData
import app.entrypoint.MyAhLaneViewState as OverviewLaneViewState
import app.entrypoint.QuickOptionsViewData
import app.home.usecase.MyAhLaneOverviewResult as OverviewLaneData
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import kotlinx.coroutines.flow.FlowCollector

internal class ViewDataCollector(
  private val upstream: FlowCollector<OverviewLaneViewState.MyAhLaneEntryPointOverviewViewData>,
  private val viewModel: EntryPointsOverviewViewModel,
  private val isRedesign: Boolean,
) : FlowCollector<OverviewLaneData> {
  override suspend fun emit(value: OverviewLaneData) {
    val entryPointsMapper = viewModel.entryPointsMapper
    val itemMapper = EntryPointsOverviewViewModel.ItemToEntryMapper
    // Fallback passed to resolveTitle for every group title: a string resource in the redesign,
    // otherwise a RawString.
    val fallbackTitle: UiText = if (isRedesign) ResourceString(2131953305, null) else RawString("")
    val mainEntryPoints = value.getOverviewMainEntryPoints.toMutableMap()

    // Keys are resolved titles, so two raw titles that resolve to equal text collapse into one
    // group, and the later group's entries are kept.
    val groupedItems =
      mainEntryPoints.entries.associate { (title, entryPoints) ->
        entryPointsMapper.resolveTitle(title, fallbackTitle) to entryPoints.mapNotNull { itemMapper.invoke(it) }
      }
    // Filter titles are resolved the same way as the group keys, which lets the view model match
    // selected filters against filteredEntryPoints; all options start disabled.
    val viewData =
      OverviewLaneViewState.MyAhLaneEntryPointOverviewViewData(
        quickOptions = listOf(QuickOptionsViewData.PreviouslyBought, QuickOptionsViewData.FavouriteLists),
        filterOptions =
          mainEntryPoints.keys.map { title ->
            FilterOptionsViewData(
              title = entryPointsMapper.resolveTitle(title, fallbackTitle),
              iconResId = null,
              isEnabled = false,
            )
          },
        groupedEntryPoints = groupedItems,
        filteredEntryPoints = groupedItems,
        topEntryPoints = value.getOverviewTopEntryPoints.mapNotNull { itemMapper.invoke(it) },
      )

    upstream.emit(viewData)
  }
}
