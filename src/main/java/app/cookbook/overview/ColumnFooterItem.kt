/*
 * Renders the recently shopped overview as one padded row of the column layout and passes the
 * browse callback on to Overview.
 */
package app.cookbook.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cookbook.components.Overview
import cookbook.view2.CookbookViewData
import app.ui.theme3.LocalSpacings

@Composable
internal fun ColumnFooterItem(
    state: CookbookViewData,
    onBrowse: () -> Unit,
) {
    // Padding is read from the theme's spacing composition local, so it follows whichever spacing
    // set is provided.
    val modifier = Modifier
        .padding(
            vertical = LocalSpacings.current.spaceSmall,
            horizontal = LocalSpacings.current.space16,
        )

    Box(modifier = modifier) {
        Overview(state.recentlyShopped, onBrowse)
    }
}
