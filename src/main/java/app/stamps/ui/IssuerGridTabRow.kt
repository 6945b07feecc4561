/*
 * Adds a tab row to a lazy grid as one item spanning every column. The row is painted with the
 * theme's background colour and keeps the caller's padding.
 */
package app.stamps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.tabs3.TabItemData
import app.tabs3.TabRow
import app.ui.theme3.LocalColors as LocalAppColors

/**
 * written from its caller (campaign/ui/CampaignLayout, the scratch-card campaign's
 * grid): [IssuerTabRow] as a grid item over the full line.
 */
fun LazyGridScope.IssuerTabRow(
    tabs: List<TabItemData>,
    selectedTab: TabItemData,
    paddingValues: PaddingValues,
    onTabClick: (TabItemData) -> Unit,
    content: (@Composable (TabItemData) -> Unit)?
) {
    // maxLineSpan makes the item take the full line whatever the column count, for example all
    // three cells of a three-column grid.
    item(span = { GridItemSpan(maxLineSpan) }) {
        // With propagateMinConstraints set to false, the tab row measures with its own minimum
        // size rather than the Box's.
        Box(
            Modifier.background(LocalAppColors.current.background, RectangleShape), contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            // The selected tab is found by equality. If it is absent, indexOf gives -1 and TabRow
            // marks no tab. A click maps the reported index back to its tab item.
            TabRow(tabs.indexOf(selectedTab), Modifier.fillMaxWidth(1f).padding(paddingValues = paddingValues),
                { onTabClick(tabs[it]) }, tabs, content)
        }
    }
}
