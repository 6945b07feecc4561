/*
 * Shows the recipe detail screen from the view model's state by cross-fading three
 * AnimatedVisibility blocks: recipe content when Loaded, a loading block for other non-error
 * states, and an error view with retry. The Loaded block passes the recipe, its advertisement and
 * the view model's callbacks to RecipeContent and composes the screen's effects.
 */
package app.cooking.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import app.design.utils.ScrollConfigLocal as LocalScrollConfig
import app.design.utils.ViewConfigLocal as LocalViewConfig
import errors.ErrorMapper
import app.recipe.ui4.RecipeContent
import app.recipe.viewdata.CookMode
import app.recipes.state.RecipeLoadState
import app.ui.components.ProgressIndicator
import recipe.details.effects.HandleNavigationEffect
import recipe.details.effects.KeepScreenOn
import recipe.details.effects.RecipeDetailsEffects
import recipe.details.effects.ShowNotificationEffect

/**
 * The view model defaults to a Hilt-provided instance; onBack and topInset go straight to
 * RecipeContent.
 */
@Composable
internal fun RecipeDetailContent(
    modifier: Modifier = Modifier,
    viewModel: RecipeDetailViewModel = hiltViewModel(),
    onBack: () -> Unit,
    topInset: Int,
) {
    val state = viewModel.state.collectAsState()
    // The cast throws unless the composition local holds a FragmentActivity; the effects below
    // share this activity.
    val activity = LocalScrollConfig.current as FragmentActivity
    // True for every state except Loaded and Error, so exactly one of the three visibility flags
    // is true at any time.
    val isLoading = remember {
        derivedStateOf {
            val value = state.value
            value !is RecipeLoadState.Loaded && value !is RecipeLoadState.Error
        }
    }
    val isError = remember {
        derivedStateOf {
            state.value is RecipeLoadState.Error
        }
    }
    // The recipe content is shown once it is neither loading nor failed
    val showContent = remember {
        derivedStateOf {
            !isLoading.value && !isError.value
        }
    }
    // A remembered SnackbarHostState shared by RecipeContent and ShowNotificationEffect, which
    // keeps its value across recompositions.
    val scaffoldPadding = remember { SnackbarHostState() }
    val showNotification = remember { mutableStateOf(false) }
    AnimatedVisibility(
        visible = showContent.value,
        modifier = modifier,
        enter = fadeIn(tween(500), 0f),
        exit = fadeOut(tween(500))
    ) {
        // Content stays composed during the 500 ms fade-out after the state leaves Loaded, so the
        // type is checked again and nothing renders then.
        val value = state.value
        if (value is RecipeLoadState.Loaded) {
            val recipeDetail = value.recipeDetail
            val notificationVisible = showNotification.value
            RecipeContent(
                recipeDetail,
                value.advertisement,
                scaffoldPadding,
                notificationVisible,
                topInset,
                viewModel::onServingSizeChanged,
                viewModel::onIngredientToggled,
                viewModel::onAdvertisementClicked,
                viewModel::onAdvertisementShown,
                viewModel::onRecipeVariantsClicked,
                viewModel::onRatingClicked,
                viewModel::onNutriscoreClicked,
                viewModel::onCookModeChanged,
                viewModel::onAddToCartClicked,
                viewModel::onFavoritePressed,
                onBack,
                kotlin.run {
                    viewModel::onMorePressed
                },
                viewModel::onEditClick,
                viewModel::onVideoPlayButtonClicked,
                viewModel::onTagClick,
                viewModel::onStepByStepCookingClicked
            )
            // The cast throws unless the composition local holds a FragmentManager.
            val fragmentManager = LocalViewConfig.current as FragmentManager
            // These effects sit inside the Loaded branch, so they enter and leave composition with
            // the loaded state.
            RecipeDetailsEffects(LocalLifecycleOwner.current, activity, fragmentManager, viewModel)
            HandleNavigationEffect(viewModel, activity, fragmentManager)
            // Receives the writable showNotification state, whose value RecipeContent gets as
            // notificationVisible.
            ShowNotificationEffect(viewModel, activity, fragmentManager, scaffoldPadding, showNotification)
            val cookModeViewData = recipeDetail.cookModeViewData
            // Keeping the screen on is composed only for the CookModeSwitch variant of the cook
            // mode data.
            if (cookModeViewData is CookMode.CookModeSwitch) {
                KeepScreenOn(cookModeViewData)
            }
        }
    }
    AnimatedVisibility(
        visible = isLoading.value,
        modifier = modifier,
        enter = fadeIn(tween(500), 0f),
        exit = fadeOut(tween(500))
    ) {
        Unit
    }
    AnimatedVisibility(
        visible = isError.value,
        modifier = modifier,
        enter = fadeIn(tween(500), 0f),
        exit = fadeOut(tween(500))
    ) {
        // The state is checked again here for the same fade-out reason as in the Loaded block.
        val errorState = state.value
        if (errorState is RecipeLoadState.Error) {
            val logEvent = ErrorMapper.map(errorState.error)
            // Retry goes to the view model's onRetryClicked.
            ProgressIndicator(state = logEvent, onRetryClicked = { viewModel.onRetryClicked() })
        }
    }
}
