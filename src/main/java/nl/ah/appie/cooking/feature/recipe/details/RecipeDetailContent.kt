/*
 * Fills the screen with the shared recipe detail composable, backed by a Hilt view model and a
 * navigation callback.
 */
package nl.ah.appie.cooking.feature.recipe.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.cooking.base.RecipeDetailContent as RecipeDetailScreen
import app.cooking.base.RecipeDetailViewModel
import app.checkout.NavigationAction

@Composable
internal fun RecipeDetailContent(binding: RecipeDetailActivity) {
    val modifier = Modifier.fillMaxSize()

    val viewModel: RecipeDetailViewModel = hiltViewModel()

    // remember(binding) keeps one NavigationAction per activity across recompositions instead of
    // building a new callback each time.
    RecipeDetailScreen(modifier, viewModel, remember(binding) { NavigationAction(binding, 2) } as () -> Unit, 0)
}
