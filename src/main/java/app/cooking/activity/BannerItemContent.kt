/*
 * Renders the recipe header as a lazy-list item, padded medium above and small below, with the
 * servings from the load state and both header callbacks. The bannerHeight it fills is shared
 * state that LazyStepContent reads to offset the step list.
 */
package app.cooking.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import app.recipe.header.RecipeHeader
import app.ui.theme3.LocalSpacing
import recipe.view.RecipeLoadState

@Composable
fun LazyItemScope.BannerItemContent(
    state: RecipeLoadState,
    onHeaderAction: () -> Unit,
    onHeaderSecondaryAction: () -> Unit,
    bannerHeight: MutableIntState,
) {
    val modifier = Modifier.padding(
        top = LocalSpacing.current.paddingMedium,
        bottom = LocalSpacing.current.paddingSmall,
    )
    // Stores the measured banner height (the merged ViewCallbackFunction's kind 0, built here).
    RecipeHeader(
        modifier.onSizeChanged { bannerHeight.intValue = it.height },
        state.servings,
        onHeaderAction,
        onHeaderSecondaryAction,
    )
}
