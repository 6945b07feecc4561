package app.filter.ui2

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import filter.DefaultFilterGroupViewData
import filter.FilterViewData

@Composable
fun FilterGroupList(
    filterGroup: DefaultFilterGroupViewData,
    onItemSelected: (FilterViewData) -> Unit,
    sheetModifier: Modifier = Modifier
) {
    // One content object is built per group and reused for every row.
    val itemsContent = FilterItemsContent(
        onItemSelected = onItemSelected,
        filters = filterGroup.filters,
        group = filterGroup
    )

    LazyColumn(modifier = sheetModifier) {
        // Keys come from filter raw values, so they must be unique within a group; a duplicate makes
        // LazyColumn throw.
        items(
            count = filterGroup.filters.size,
            key = { filterGroup.filters[it].rawValue }
        ) { index ->
            itemsContent.invoke(this, index)
        }
    }
}
