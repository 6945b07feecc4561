package app.recipe.ui3

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.theme3.ThemeLocals

/**
 * Indicator of the tab row, placed under the text of the selected tab.
 * tabIndex must be within the bounds of tabPositions, or the lookup throws.
 */
@Composable
fun TabIndicatorOffset(
    tabPositions: List<TabPosition>,
    indicatorHeight: Dp,
    tabIndex: Int,
    indicatorColor: Color,
) {
    val currentTabPosition = tabPositions[tabIndex]
    val padding = ThemeLocals.spacings.current.defaultSpacing
    // The indicator is inset by the theme's normal spacing, which keeps it under the tab text
    // rather than across the full tab width.
    val modifier = Modifier.tabIndicatorOffset(currentTabPosition).padding(horizontal = padding)
    TabRowDefaults.SecondaryIndicator(modifier, indicatorHeight, indicatorColor)
}
