/*
 * Draws a Scaffold with a search-style top bar that shows the resolved category title and is
 * always visible. It has a back action and a more-menu icon shown only when the view data allows
 * it. The body comes from a shared lambda held by EmptyStateHolder.
 */
package app.cookbook.favorites

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui2.SearchTopBar
import cookbook.view.CookbookCategoryOverviewEmptyViewData
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.platform.LocalContext

/**
 * The empty overview: the top bar over the empty-category message.
 */
@Composable
fun RecipeTopBar(
  viewData: CookbookCategoryOverviewEmptyViewData,
  onBackPressed: () -> Unit,
  onMorePressed: () -> Unit
) {
  Scaffold(
    topBar = {
      SearchTopBar(
        modifier = Modifier.statusBarsPadding(),
        query = viewData.title.resolve(LocalContext.current.resources),
        isVisible = true,
        showIcon = viewData.shouldShowMoreMenu,
        onIconClick = onMorePressed,
        onBackPressed = onBackPressed
      )
    },
    // The body is the cookbook's empty-category message.
    content = EmptyStateHolder.emptyStateLambda
  )
}
