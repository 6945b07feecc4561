package app.cooking.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.recipe.header.RecipeHeader
import app.ui.theme3.LocalSpacing
import recipe.view.RecipeLoadState

/**
 * Header item for the recipe list that reports its measured height through bannerHeight.
 */
@Composable
fun LazyItemScope.BannerItemContent(
    state: RecipeLoadState,
    onHeaderAction: () -> Unit,
    onHeaderSecondaryAction: () -> Unit,
    bannerHeight: MutableIntState,
) {
    val header = state.header
    val modifier = Modifier.padding(
        top = LocalSpacing.current.paddingMedium,
        bottom = LocalSpacing.current.paddingSmall,
    )
    // Stores the measured banner height.
    val onPositioned = remember { ViewCallbackFunction(bannerHeight, 0) }
    RecipeHeader(
        androidx.compose.ui.layout.d_2.a(modifier, onPositioned),
        header.title,
        header.subtitle,
        header.imageUrl,
        onHeaderAction,
        onHeaderSecondaryAction,
    )
}
