/*
 * Connects IngredientsViewModel to the search UI. State flows out of uiState into
 * IngredientSearchContent, and user input flows back through view model method references. One-off
 * navigation events are handled separately by HandleIngredientSearchNavigationEffect.
 */
package app.hilt2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.fragment.insets.FragmentInsetsListener
import app.ingredients.IngredientSearchContent
import app.ingredientsearch.effects.HandleIngredientSearchNavigationEffect
import navigation.FragmentNavigator as FragmentFactory

@Composable
fun IngredientsScreen(
    viewModel: IngredientsViewModel,
    fragmentFactory: FragmentFactory,
    navigationController: app.fragment.insets.FragmentInsetsListener,
    onBackPressed: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state triggers
    // recomposition.
    val screenState by viewModel.uiState.collectAsStateWithLifecycle()

    // Runs before the content so that posted search and scan actions are turned into navigation.
    HandleIngredientSearchNavigationEffect(viewModel, navigationController, fragmentFactory)
    IngredientSearchContent(
        data = screenState,
        onSearchButtonClicked = viewModel::onSearchButtonClicked,
        onIngredientsInputChanged = viewModel::onIngredientsInputChanged,
        onTakePhotoClicked = viewModel::onTakePhotoClicked,
        onBackPressed = onBackPressed,
    )
}
