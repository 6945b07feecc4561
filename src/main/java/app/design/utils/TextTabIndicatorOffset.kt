package app.design.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Places a tab row's indicator under [currentTabPosition], inset by [padding] on both sides so it spans the
 * tab's text rather than the whole tab (written from its caller, app.bonus4.TextTabIndicator).
 */
fun Modifier.textTabIndicatorOffset(currentTabPosition: TabPosition, padding: Dp): Modifier =
    tabIndicatorOffset(currentTabPosition).padding(horizontal = padding)
