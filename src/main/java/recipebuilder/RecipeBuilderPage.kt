package recipebuilder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.recipe.builder.RecipeBuilderScreenContent
import app.ui.components.AlertDialog
import app.ui.components.ButtonVariant
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.update
import no.RecipeBuilderViewData
import no.ScrapedRecipeViewData

/**
 * The builder's form over the view model: its view data, the scraped recipe's source (when it came
 * from a website), and each input wired to the view model's action.
 */
@Composable
internal fun RecipeBuilderContent(
    params: ScrapedRecipeViewData?,
    viewModel: RecipeBuilderViewModel,
    screenState: State<RecipeBuilderViewData>,
    loadingState: State<Boolean>,
) {
    RecipeBuilderScreenContent(
        builderViewData = screenState.value,
        scrapedRecipe = params,
        isSubmitting = loadingState.value,
        onSwapIngredients = MoveItemAction(viewModel),
        onBackClicked = InvokeBackAction(viewModel),
        onTitleChanged = TitleChangedFunction(viewModel),
        onStringInputChanged = UpdateItemAction(viewModel),
        onStringRowFocused = ToggleFieldFunction(viewModel),
        onServingsDecreaseClicked = DecrementFunction(viewModel),
        onServingsIncreaseClicked = IncrementFunction(viewModel),
        onCookingTimeClicked = viewModel::onCookingTimeClicked,
        onPhotoClicked = viewModel::onPhotoClicked,
        // recipebuilder.CloseOrLaunchFunction's kind 0 (merged with a bonus category's callback), built in place.
        onLegalTermsClicked = { viewModel.events.tryEmit(RecipeBuilderViewModel.ViewEvent.NavigateBack) },
        onSaveClicked = SaveClickedFunction(viewModel),
    )
}

/**
 * Back with unsaved changes: going back leaves the page without saving, staying keeps editing.
 */
@Composable
internal fun RecipeBuilderScreenContent(viewModel: RecipeBuilderViewModel) {
    AlertDialog(
        titleText = stringResource(R.string.recipe_builder_discard_title),
        subtitle = stringResource(R.string.recipe_builder_discard_message),
        primaryButton = stringResource(R.string.recipe_builder_discard_confirm),
        secondaryButton = stringResource(R.string.recipe_builder_discard_dismiss),
        primaryVariant = ButtonVariant.PRIMARY,
        secondaryVariant = ButtonVariant.SECONDARY_OUTLINED,
        onPrimaryClick = {
            viewModel.backRequested.update { false }
            viewModel.events.tryEmit(RecipeBuilderViewModel.ViewEvent.ForceBack)
        },
        onSecondaryClick = { viewModel.backRequested.update { false } },
    )
}
