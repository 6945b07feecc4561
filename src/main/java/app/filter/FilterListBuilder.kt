/*
 * Fills a lazy list from a mixed list of filter groups. Quick filters are gathered into a single
 * QuickFilterLane item at the top, followed by a divider. One button row with its own divider
 * comes after that for each default group. Items of any other FilterGroup type are not shown.
 * Quick filter taps and group taps go to separate callbacks.
 */
package app.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.pal.C7_2
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.QuickFilterViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing

class FilterListBuilder(
    val items: List<FilterGroup>,
    val onQuickFilterClicked: (QuickFilterViewData) -> Unit,
    val onFilterGroupClicked: (DefaultFilterGroupViewData) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        val quickFilterGroups = items.filterIsInstance<QuickFilterViewData>()
        // The lane and its divider are added only when at least one quick filter exists, so a list
        // with no quick filters starts directly with the group buttons.
        if (quickFilterGroups.isNotEmpty()) {
            lazyColumn.item {
                QuickFilterLane(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = LocalSpacing.current.medium),
                    quickFilterGroups,
                    onQuickFilterClicked
                )

                Divider(
                    color = LocalColors.current.divider,
                    modifier = Modifier
                        .padding(horizontal = C7_2.a())
                        .padding(top = LocalSpacing.current.medium)
                )
            }
        }

        val filterGroups = items.filterIsInstance<DefaultFilterGroupViewData>()
        // Rows are keyed by group id so they keep their identity when the list changes; two groups
        // with the same id would make the lazy list throw.
        lazyColumn.items(
            items = filterGroups,
            key = { item -> item.id }
        ) { data ->
            FilterGroupButton(data, onFilterGroupClicked)

            Divider(
                color = LocalColors.current.divider,
                modifier = Modifier
                    .padding(horizontal = C7_2.a())
            )
        }
    }
}
