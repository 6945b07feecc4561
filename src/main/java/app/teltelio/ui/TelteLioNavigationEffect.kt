/*
 * Turns the view model's one-off UI events into navigation. A close event is passed to the caller.
 * Vague-term search and ingredient swap start activities for a result, and product detail starts a
 * plain activity. Two result launchers are registered up front: one passes its result to the swap
 * handler, and the other only triggers a refresh. Events are collected in a launched effect while
 * the composable stays in composition.
 */
package app.teltelio.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.ingredient.selection.IngredientAction
import app.util.flow.asFlow
import androidx.compose.ui.platform.LocalContext
import model.convert.toApiRecipe
import providers.ActivityIntentFactoryProvider as IntentFactoryProvider
import teltelio.TelteLioViewModel

@Composable
fun TelteLioNavigationEffect(
    viewModel: TelteLioViewModel,
    onDismiss: (IngredientAction.Close) -> Unit,
) {
    val activity = LocalContext.current
    val intentFactory = IntentFactoryProvider.current
    val launcherD = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = remember(viewModel) { { viewModel.onSwapResult(it) } }
    )

    val launcherE = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = remember(viewModel) { { viewModel.onRefresh() } }
    )

    // The effect restarts when the context, the intent factory, the dismiss callback or either
    // launcher changes. A restart cancels the running collection and subscribes again with the new
    // values.
    LaunchedEffect(activity, intentFactory, onDismiss, launcherD, launcherE) {
        viewModel.uiEvents.asFlow().collect {
            when (it) {
                is IngredientAction.Close -> onDismiss(it)
                is IngredientAction.VagueTermSearch -> {
                    launcherE.launch(
                        intentFactory.createFromBanner(it.obvaBexModel),
                        null
                    )
                }
                is IngredientAction.ProductDetail -> {
                    // No result is awaited here, so returning from product detail does not refresh
                    // the screen.
                    activity.startActivity(intentFactory.createProductIntent(it.product))
                }
                is IngredientAction.SwapIngredient -> {
                    // The alternatives screen reads the recipe and the ingredient (not the index).
                    val intent =
                        intentFactory.createRecipeIngredientIntent(0, it.recipeId.toString(), it.ingredient.toApiRecipe())

                    // The result (the chosen product) comes back to onSwapResult.
                    launcherD.launch(intent)
                }
            }
        }
    }
}
