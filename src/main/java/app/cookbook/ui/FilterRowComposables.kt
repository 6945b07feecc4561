package app.cookbook.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.showQuickFilterChip
import com.eldevex.albertheijn.R
import filter.QuickFilterViewData
import filter.SortOptionViewData

// The recipe search's filter row pieces (written from their caller, FilterBarContent; the product
// filter bar's copies stand in app/compose4/FilterBar.kt, which is out).

/** The row: a lazy row of chips, spaced 8 dp, padded 16 dp at the sides. */
@Composable
internal fun LazyFilterRow(content: LazyListScope.() -> Unit) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}

/** The filter button, its label the count of selected filters ([iconId]) when there are any. */
@Composable
internal fun ActionButton(iconId: Int, labelIdRes: Int, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick) {
        Text(
            if (iconId > 0) stringResource(R.string.recipe_search_filters_count, iconId)
            else stringResource(if (labelIdRes != 0) labelIdRes else R.string.recipe_search_filters)
        )
    }
}

/** The sort button, labelled with the selected sort option. */
@Composable
internal fun SortOptionButton(onClick: () -> Unit, option: SortOptionViewData) {
    OutlinedButton(onClick = onClick) {
        Text(option.displayName.resolve(LocalContext.current.resources))
    }
}

/** A quick filter's chip (app.filter's chip). */
@Composable
internal fun QuickFilterChip(
    modifier: Modifier,
    quickFilter: QuickFilterViewData,
    onQuickFilter: (QuickFilterViewData) -> Unit,
) {
    showQuickFilterChip(quickFilter = quickFilter, onClick = onQuickFilter, modifier = modifier)
}
