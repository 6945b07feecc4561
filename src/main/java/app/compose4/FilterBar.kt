/*
 * Builds a horizontally scrolling bar of filter controls. LazyFilterRow supplies the shared row
 * padding and spacing, and FilterBar fills it with an optional filter icon button, an optional
 * sort button and one chip per FilterGroup. Each control only forwards its click to the matching
 * callback, so the caller owns the filter state and passes updated groups back in.
 */
package app.compose4

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feed.content.ItemKeyMapper
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.QuickFilterViewData
import filter.SortOptionViewData
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@Composable
fun LazyFilterRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit
) {
    // Vertical padding is half the horizontal value, and items are spaced by the theme's small
    // spacing.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = C7_2.a(), vertical = C7_2.a() / 2),
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.spacingSmall),
        content = content
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FilterBar(
    onFilterIconClicked: () -> Unit,
    onQuickFilterSelected: (
        quickFilter: QuickFilterViewData,
    ) -> Unit,
    onFilterGroupSelected: (
        filterGroup: DefaultFilterGroupViewData,
    ) -> Unit,
    onSortButtonSelected: () -> Unit,
    sortOption: SortOptionViewData? = null,
    iconRes: Int,
    filterGroups: List<FilterGroup>,
    modifier: Modifier = Modifier,
    showFilterIcon: Boolean = true,
    state: LazyListState = rememberLazyListState()
) {
    LazyFilterRow(
        modifier = modifier,
        state = state
    ) {
        // The icon button and the sort button are optional leading items; when both are absent,
        // the chips start the row.
        if (showFilterIcon) {
            item {
                ActionButton(
                    iconRes = iconRes,
                    iconPadding = null,
                    action = onFilterIconClicked
                )
            }
        }

        sortOption?.let { option ->
            item {
                SortOptionButton(
                    onSortButtonSelected,
                    option,
                )
            }
        }

        val keyMapper = ItemKeyMapper(2)
        // Each chip's key comes from keyMapper applied to its group rather than from its index, so
        // animateItemPlacement can follow a chip when the groups are reordered. All chips share
        // the null content type.
        items(
            count = filterGroups.size,
            key = { index: Int -> keyMapper(filterGroups[index]) },
            contentType = { null }
        ) { i ->
            when (val item = filterGroups[i]) {
                is QuickFilterViewData -> {
                    // Only quick filter chips animate moves, over 600 ms; group chips jump
                    // straight to their new position.
                    QuickFilterChip(
                        modifier = Modifier.animateItemPlacement(
                            animationSpec = tween(durationMillis = 600)
                        ),
                        quickFilter = item,
                        onClick = onQuickFilterSelected
                    )
                }

                is DefaultFilterGroupViewData -> {
                    FilterGroupChip(
                        filterGroup = item,
                        onClick = onFilterGroupSelected
                    )
                }
            }
        }
    }
}
