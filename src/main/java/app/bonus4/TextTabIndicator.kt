/*
 * Draws the tab row indicator under the tab at tabIndex with the given height and color.
 */
package app.bonus4

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.design.utils.textTabIndicatorOffset
import app.ui.theme3.ThemeLocals

@Composable
fun TextTabIndicator(
    tabIndex: Int,
    indicatorHeight: Dp,
    indicatorColor: Color,
    tabPositions: List<TabPosition>,
) {
    // tabIndex must be a valid index into tabPositions, or the lookup throws
    // IndexOutOfBoundsException.
    val tabPosition = tabPositions[tabIndex]
    val padding = ThemeLocals.spacings.current.tabPadding
    // The offset uses the same tabPadding that TabLabel puts around its text.
    val modifier = Modifier
        .textTabIndicatorOffset(tabPosition, padding)

    TabRowDefaults.Indicator(
        modifier = modifier,
        height = indicatorHeight,
        color = indicatorColor,
    )
}
