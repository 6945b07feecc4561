/*
 * Gets the top bar title from resources, then keeps the view model's events flowing into a
 * NavigationEffectCollector, which turns each action into a child fragment while this composable
 * is in composition.
 */
package app.ingredientsearch.effects

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.fragment.insets.FragmentInsetsListener
import app.hilt2.IngredientsViewModel
import navigation.FragmentNavigator as FragmentFactory

@Composable
fun HandleIngredientSearchNavigationEffect(
    viewModel: IngredientsViewModel,
    navigationController: FragmentInsetsListener,
    fragmentFactory: FragmentFactory
) {
    // stringResource can only be read during composition, so the title is resolved here and passed
    // into the collector rather than read inside the coroutine.
    val topBarTitle = stringResource(R.string.ingredient_search_top_bar)

    // Keyed only on viewModel, so collection restarts for a new view model instance, and later
    // changes to the other parameters keep the first collector.
    LaunchedEffect(viewModel) {
        viewModel.events.collect(
            NavigationEffectCollector(
                topBarTitle = topBarTitle,
                navigationController = navigationController,
                fragmentFactory = fragmentFactory
            )
        )
    }
}
