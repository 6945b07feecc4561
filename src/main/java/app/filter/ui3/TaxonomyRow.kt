/*
 * Shows taxonomy filter chips in a horizontal lazy row and keeps the selected chip scrolled into
 * view. Each item index goes to a TaxonomyItemRenderer, which draws the chip and passes clicks to
 * onTaxonomyClick. A snapshotFlow of the first selected index is rebuilt whenever the list
 * instance changes. A LaunchedEffect collects that flow and animates the shared listState to the
 * index.
 */
package app.filter.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import app.ui.theme3.ThemeLocals
import shop.viewdata.TaxonomyFilterViewData

@Composable
internal fun TaxonomyFilterRow(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    taxonomyList: List<TaxonomyFilterViewData>,
    onTaxonomyClick: (TaxonomyFilterViewData) -> Unit,
) {
    // Keyed on the list, so a new list builds a new flow, which restarts the LaunchedEffect keyed
    // on selectedIndex.
    val selectedIndex = remember(taxonomyList) {
        snapshotFlow { findSelectedIndex(taxonomyList = taxonomyList) }
    }

    val spacing = ThemeLocals.SpacingLocal.current

    LazyRow(
        modifier = modifier
            .background(
                color = if (taxonomyList.isNotEmpty()) {
                    ThemeLocals.LocalColors.current.filledBackground()
                } else {
                    ThemeLocals.LocalColors.current.emptyBackground()
                },
                shape = RectangleShape
            )
            .fillMaxWidth(),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing()),
        contentPadding = PaddingValues(if (taxonomyList.isNotEmpty()) spacing.edgePadding() else 0.dp)
    ) {
        val renderer = TaxonomyItemRenderer(
            taxonomies = taxonomyList,
            onClick = onTaxonomyClick
        )
        // Emits one item per taxonomy, and the renderer indexes into the same list, so each index
        // from 0 until size stays in bounds.
        items(count = taxonomyList.size) { index -> renderer.invoke(this, index) }
    }

    // Keeps the selected taxonomy scrolled into view
    LaunchedEffect(selectedIndex) {
        // collectLatest cancels a running scroll when a newer index arrives, and -1 (nothing
        // selected) leaves the position unchanged.
        selectedIndex.collectLatest { index ->
            if (index >= 0) {
                // An offset of 0 puts the selected chip's leading edge at the start of the row.
                listState.animateScrollToItem(
                    index = index,
                    scrollOffset = 0
                )
            }
        }
    }
}

/** The index of the selected taxonomy chip, -1 when none is selected. */
private fun findSelectedIndex(taxonomyList: List<TaxonomyFilterViewData>): Int = taxonomyList.indexOfFirst { it.isSelected }
