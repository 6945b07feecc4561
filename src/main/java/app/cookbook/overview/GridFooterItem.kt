/*
 * Renders the recently shopped overview as a full-width grid item, wrapped in a padded Box, with
 * the browse callback passed to Overview.
 */
package app.cookbook.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cookbook.components.Overview
import cookbook.view2.CookbookViewData
import app.ui.theme3.LocalSpacings

@Composable
internal fun LazyGridItemScope.GridFooterItem(
    state: CookbookViewData,
    onBrowse: () -> Unit,
) {
    // Unlike the column footer, padding is set per side: space16 at start, top and end, and
    // spaceMedium at the bottom.
    Box(
        modifier = Modifier.padding(
            start = LocalSpacings.current.space16,
            top = LocalSpacings.current.space16,
            end = LocalSpacings.current.space16,
            bottom = LocalSpacings.current.spaceMedium,
        ),
    ) {
        Overview(state.recentlyShopped, onBrowse)
    }
}
