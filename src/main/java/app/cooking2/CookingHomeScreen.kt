/*
 * Hosts the cookbook overview screen in a full-size Box and can overlay a floating action button
 * in the bottom-end corner. The view model's content state is collected here and drives whether
 * the button shows. The navigation effect, the analytics effect, the overview screen and the
 * button all get the same view model instance.
 */
package app.cooking2

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cookbook.overview.CookbookOverviewScreen
import app.cookbook.overview.CookbookOverviewViewModel
import cookbook.view2.CookbookState
import app.cooking.home.CookbookAnalyticsEffect
import app.cooking.home.CookbookNavigationEffect
import app.recipe.ui5.ScaleOnPressIconButton
import app.ui.theme3.LocalDimens
import kotlinx.coroutines.flow.SharedFlow

/**
 * The default viewModel() resolves the instance from the nearest ViewModelStoreOwner, so a caller
 * only needs to pass one to override that scope.
 */
@Composable
fun CookingHomeScreen(
    viewModel: CookbookOverviewViewModel = viewModel(),
    onNavigateToCookingOverview: () -> Unit,
    fragmentViewProvider: () -> View,
    showFab: Boolean,
    onScrollToTop: SharedFlow<Unit>,
) {
    val content by viewModel.content.collectAsState()
    CookbookNavigationEffect(
        viewModel = viewModel,
        onNavigateToCookingOverview = onNavigateToCookingOverview,
        fragmentViewProvider = fragmentViewProvider,
    )

    CookbookAnalyticsEffect(viewModel, showFab)

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        CookbookOverviewScreen(viewModel, onScrollToTop)

        // The button needs both the caller's showFab flag and a Content or Initial state. For
        // example, Initial with showFab true shows it, while any other state hides it even when
        // showFab is true.
        val shouldShowFab = (content is CookbookState.Content || content is CookbookState.Initial) && showFab

        if (shouldShowFab) {
            ScaleOnPressIconButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(LocalDimens.current.spacing()),
                onClick = viewModel::onFabClicked,
            )
        }
    }
}
