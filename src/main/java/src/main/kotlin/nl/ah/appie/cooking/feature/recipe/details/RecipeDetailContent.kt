package nl.ah.appie.cooking.feature.recipe.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.cooking.base.RecipeDetailScreen
import app.cooking.base.RecipeDetailViewModel
import app.checkout.NavigationAction
import modifiers.clip

@Composable
internal fun RecipeDetailContent(binding: RecipeDetailActivity) {
    val modifier = Modifier.clip()

    // Scoped to the nearest view model store owner, so the view model outlives recomposition and
    // configuration changes.
    val viewModel: RecipeDetailViewModel = hiltViewModel()

    // Remembered per activity so recomposition reuses one navigation action instead of creating a
    // new one each pass.
    RecipeDetailScreen(modifier, viewModel, remember(binding) { NavigationAction(binding, 2) }, 0)
}
