/*
 * Composables for the entry point area: a section label, a horizontally scrolling row of quick
 * options and an adaptive grid of entry points. Each lazy layout hands its content to a separate
 * content object. That object is remembered against every input, so it is reused until one of them
 * changes.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.entrypoint.EntryPointPayload
import app.entrypoint.EntryPointViewData
import app.entrypoint.QuickOptionsInteractionPayload
import app.entrypoint.QuickOptionsViewData
import androidx.compose.ui.res.dimensionResource
import com.eldevex.albertheijn.R
import app.label.text.UiText
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

/**
 * Resolves the label against the current resources on each composition and draws it in the theme's
 * small label style.
 */
@Composable
fun labelText(
    text: UiText,
    modifier: Modifier
){
    Text(
        text = text.resolve(resources()),
        modifier = modifier,
        style = ThemeLocals.typography.current.labelSmall()
    )
}

@Composable
fun quickOptionsRow(
    quickOptions: List<QuickOptionsViewData>,
    onQuickOptionClick: (QuickOptionsInteractionPayload) -> Unit,
    onEntryPointImpression: (EntryPointPayload) -> Unit,
) {
    // The content object takes its arguments in a different order from this function's parameters:
    // the impression handler comes second and the click handler third.
    LazyRow(
        contentPadding =
            PaddingValues(
                horizontal = C7_2.a()
            ),
        horizontalArrangement =
            Arrangement.spacedBy(
                C7_2.a()
            ),
        content = remember(quickOptions, onEntryPointImpression, onQuickOptionClick) {
            QuickOptionsLazyRowContent(
                quickOptions,
                onEntryPointImpression,
                onQuickOptionClick)
        }
    )
}

/**
 * Grid content receives its inputs in a different order from this function's parameters: the click
 * handler comes before the filter options, and the impression handler comes last. Because it is
 * remembered against all five inputs, it is rebuilt when any list, the map or a handler changes.
 * Handlers that are new objects on each recomposition therefore recreate it every time.
 */
@Composable
fun entryPointsSection(
    topEntryPoints: List<EntryPointViewData>,
    filterOptionsViewData: List<QuickOptionsViewData>,
    entryPoints: Map<UiText, List<EntryPointViewData>>,
    onEntryPointClick: (EntryPointPayload) -> Unit,
    onEntryPointImpression: (EntryPointPayload) -> Unit
) {
    // Adaptive columns fit as many card-wide cells as the width allows (the width ShelfItem gives an entry
    // point's card). For example, a width of 3.5 cards gives 3 columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(dimensionResource(R.dimen.list_item_rows_size_4)),
        content = remember(
            topEntryPoints,
            onEntryPointClick,
            filterOptionsViewData,
            onEntryPointImpression,
            entryPoints
        ) {
            EntryPointsGridContent(
                topEntryPoints,
                onEntryPointClick,
                filterOptionsViewData,
                entryPoints,
                onEntryPointImpression
            )
        }
    )
}
