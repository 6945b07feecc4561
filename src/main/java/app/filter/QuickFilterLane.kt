/*
 * Shows a heading above a horizontal row of quick filter chips, and each chip forwards its click
 * to onQuickFilterClicked. The list state is remembered across recompositions and reset to the
 * start when a new filter list arrives. An empty list still shows the heading over an empty row.
 */
package app.filter

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import filter.QuickFilterViewData
import app.ui.theme3.ThemeLocals

@Composable
fun QuickFilterLane(
    modifier: Modifier = Modifier,
    quickFilters: List<QuickFilterViewData>,
    onQuickFilterClicked: (QuickFilterViewData) -> Unit,
) {
    val listState = rememberLazyListState()
    // Keyed on the list, the effect restarts whenever quickFilters stops equalling the previous
    // list, and it jumps back to the first chip without animation; on first composition it scrolls
    // to where the row already is.
    LaunchedEffect(key1 = quickFilters) {
        listState.scrollToItem(0, 0)
    }
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.filter_quick_onboarding),
            modifier = Modifier.padding(horizontal = ThemeLocals.spacing.current.horizontalPadding()),
            style = ThemeLocals.typography.current.labelLarge()
        )
        // The horizontal content padding insets the first and last chips while scrolled chips can
        // still pass to the row's edges; the same spacing value is also used as the gap above the
        // row.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = ThemeLocals.spacing.current.contentPadding()),
            state = listState,
            contentPadding = PaddingValues(horizontal = ThemeLocals.spacing.current.contentPadding()),
            horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacing.current.itemSpacing())
        ) {
            items(quickFilters) { quickFilter ->
                showQuickFilterChip(
                    quickFilter = quickFilter,
                    onClick = onQuickFilterClicked,
                    modifier = Modifier.animateItemPlacement()
                )
            }
        }
    }
}
