package app.cookbook.favorites

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui2.SearchTopBar
import cookbook.view.CookbookCategoryOverviewEmptyViewData
import uiutils.resources

/**
 * Only a top bar is drawn; the Scaffold body is left empty.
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
        modifier = i0.c1_2.b(Modifier),
        title = viewData.title.resolve(resources()),
        showBackButton = true,
        showMoreButton = viewData.shouldShowMoreMenu,
        onMorePressed = onMorePressed,
        onBackPressed = onBackPressed
      )
    }
  ) { }
}
