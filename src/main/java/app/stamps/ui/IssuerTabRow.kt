/*
 * Wraps the shared TabRow in a single lazy list item, placed top-start inside a box painted with
 * the theme background. TabRow receives the selected tab as its index in tabs. Clicks come back as
 * indices and are mapped to the tab objects before reaching onTabClick.
 */
package app.stamps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.tabs3.TabItemData
import app.tabs3.TabRow
import app.ui.theme3.LocalColors as LocalAppColors

/**
 * Adds a lazy list item that shows [tabs] in a tab row on the theme's background colour.
 */
fun LazyListScope.IssuerTabRow(
    tabs: List<TabItemData>,
    selectedTab: TabItemData,
    paddingValues: PaddingValues,
    onTabClick: (TabItemData) -> Unit,
    content: (@Composable (TabItemData) -> Unit)?
) {
    item {
        val overLaidBackground = Modifier.background(
            LocalAppColors.current.background, RectangleShape
        )
        Box(
            overLaidBackground, contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            val clickHandler: (Int) -> Unit = { onTabClick(tabs[it]) }
            // indexOf matches by equality, so a selectedTab that is not in tabs yields -1.
            val selectedTabIndex = tabs.indexOf(selectedTab)
            val itemModifier = Modifier
                .fillMaxWidth(1f)
                .padding(paddingValues = paddingValues)
            TabRow(selectedTabIndex, itemModifier, clickHandler, tabs, content)
        }
    }
}
