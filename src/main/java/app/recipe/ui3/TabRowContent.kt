/*
 * Composes two tabs whose selection follows selectedTab, 0 for the first and 1 for the second; any
 * other value leaves both unselected.
 */
package app.recipe.ui3

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable

/**
 * The two tabs of the cooking home tab row.
 */
@Composable
fun TabRowContent(
    selectedTab: Int,
    onFirstTabClick: () -> Unit,
    onSecondTabClick: () -> Unit,
    badgeVisible: Boolean,
    onBadgeClick: () -> Unit,
) {
    val firstSelected = selectedTab == 0
    val secondSelected = selectedTab == 1
    Tab(selected = firstSelected, onClick = onFirstTabClick) {
        TabContent(firstSelected)
    }
    Tab(selected = secondSelected, onClick = onSecondTabClick) {
        // badgeVisible is passed as the enabled flag of the second tab's button.
        TabContentWithClick(secondSelected, badgeVisible, onBadgeClick)
    }
}
