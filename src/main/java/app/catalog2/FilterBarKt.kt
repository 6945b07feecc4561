/*
 * Shows the quick filters from a list of filter groups as a horizontally scrolling row of chips,
 * with content padding and standard spacing between chips. Groups of any other type are left out.
 * FilterChipContent draws each chip and reports a tap through onFilterSelected.
 */
package app.catalog2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import com.google.android.gms.internal.pal.C7_2
import dimens.verticalContentPadding
import filter.FilterGroup
import filter.QuickFilterViewData
import app.ui.theme3.ThemeLocals

@Composable
fun renderFilterBar(
    filters: List<FilterGroup>,
    onFilterSelected: (QuickFilterViewData) -> Unit,
) {
    val spacings = ThemeLocals.spacings.current
    val horizontalPadding = C7_2.a()
    val verticalPadding = verticalContentPadding()
    LazyRow(
        contentPadding = PaddingValues(
            start = horizontalPadding,
            top = verticalPadding,
            end = horizontalPadding,
            bottom = verticalPadding,
        ),
        horizontalArrangement = Arrangement.spacedBy(spacings.standard()),
    ) {
        // Chip indices refer to this filtered list, not to filters: three groups of which two are
        // quick filters give two chips, with indices 0 and 1.
        val quickFilters = filters.filterIsInstance<QuickFilterViewData>()
        val chipContent = FilterChipContent(quickFilters, onFilterSelected)
        // Because NullSelector maps every index to null, all chips share one content type and the
        // row can reuse one chip's composition for another.
        items(
            count = quickFilters.size,
            contentType = IndexedMapper(quickFilters, NullSelector.instance),
            itemContent = { index -> chipContent(this, index) },
        )
    }
}
