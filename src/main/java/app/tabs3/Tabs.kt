package app.tabs3

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources

/**
 * Tab row of the design system, written from its callers (issuer, transfer stamps and savings
 * screens): one tab per item, the tab at selectedTabIndex marked; a click reports the tab's
 * index. Without content a tab shows its title. An index outside tabs (-1) marks no tab.
 */
@Composable
fun <T : TabItemData> TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit,
    tabs: List<T>,
    content: (@Composable (T) -> Unit)? = null,
) {
    val isSelectionShown = selectedTabIndex in tabs.indices
    TabRow(
        selectedTabIndex = if (isSelectionShown) selectedTabIndex else 0,
        modifier = modifier,
        indicator = { tabPositions ->
            if (isSelectionShown) {
                TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]))
            }
        },
    ) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onTabSelected(index) },
                text = {
                    if (content != null) {
                        content(tab)
                    } else {
                        Text(text = tab.title.resolve(resources()))
                    }
                },
            )
        }
    }
}
