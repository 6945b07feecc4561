/*
 * Draws the search top bar for the cookbook overview, passing the title, callbacks and more-menu
 * flag through and picking the container color from a visibility state.
 */
package app.cookbook.favorites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import cookbook.view.CookbookCategoryOverviewViewData
import i0.c1_2

private class ActionBarContent(
    private val title: String,
    private val config: CookbookCategoryOverviewViewData,
    private val onClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val visible: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val modifier = c1_2.b(Modifier)
        // Reading visible.value here recomposes the bar whenever visibility flips; the override
        // color is used only while visible is false.
        SearchTopBar(
            modifier = modifier,
            title = title,
            isUseOverrideContainerColor = !visible.value,
            shouldShowMoreMenu = config.shouldShowMoreMenu,
            onClick = onClick,
            onDismiss = onDismiss
        )
    }
}
