/*
 * Shows the filter groups in a full-size scrolling column, with the list content supplied by a
 * FilterListBuilder.
 */
package app.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.QuickFilterViewData

@Composable
fun FilterList(filterGroupViewData: List<FilterGroup>, onFilterGroupClicked: (DefaultFilterGroupViewData) -> Unit, onQuickFilterClicked: (QuickFilterViewData) -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = remember(filterGroupViewData, onFilterGroupClicked, onQuickFilterClicked) {
                FilterListBuilder(filterGroupViewData, onQuickFilterClicked, onFilterGroupClicked)
            }
        )
    }
}
