/*
 * Draws one tab per Page entry. A tab is marked selected when its Page ordinal equals the pager's
 * current page, so the order of Page entries must match the pager's page order. A click passes the
 * page and its localized label to onPageSelected; this function never changes the pager itself.
 */
package app.bonus4

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.design.utils.testTagged
import app.navigation.destinations.BonusPage.Page
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.ThemeLocals

@Composable
internal fun BonusTabs(
    pagerState: PagerState,
    onPageSelected: (Page, String) -> Unit,
) {
    // Featured gets the featured string, and every other entry falls back to all_bonus.
    Page.entries.forEach { page ->
        val label = stringResource(if (page == Page.Featured) Res.string.featured else Res.string.all_bonus)
        val isSelected = pagerState.currentPage == page.ordinal

        // The click lambda is remembered by callback, page and label, so recomposition reuses it
        // until one of those changes.
        Tab(
            selected = isSelected,
            onClick = remember(onPageSelected, page, label) { { onPageSelected(page, label) } },
            modifier = Modifier.size(ThemeLocals.sizings.current.large).testTagged(
                component =
                    ComponentId(ComponentType.TAB).apply {
                        // Both pages share the "talmeVio" screen tag and differ only by hint;
                        // a new Page entry makes this when fail to compile until it gets its own
                        // tag.
                        when (page) {
                            Page.Featured -> {
                                screen = "talmeVio"
                                hint = "Uitgelicht"
                            }

                            Page.All -> {
                                screen = "talmeVio"
                                hint = "AlleBonus"
                            }
                        }
                    },
                false,
            ),
        ) { TabLabel(selected = isSelected, label = label) }
    }
}
