/*
 * Composables for the recipe detail screen. Two are small wrappers: one lays a top gradient scrim
 * over its content, and one centers a video play button in a caller-sized box. RecipeDetailContent
 * builds the screen's list scroll state and three height holders and derives a button opacity from
 * them. It streams that opacity to a flag owner and hands all of it, with the caller's callbacks,
 * to ArticleContent inside a themed scaffold.
 */
package app.recipe.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import common.rememberFlagOwner
import designsystem.ThemedScaffold
import scaffold.ScaffoldPadding
import scaffold.rememberScaffoldState
import shopping.intent.state.GarleTroState
import video.RenderVideoButton
import app.recipe.viewdata.RecipeDetailViewData

@Composable
fun GradientOverlayBox(
    modifier: Modifier,
    height: Dp,
    content: @Composable () -> Unit,
) {
    // Box defaults to top-start alignment, so the scrim is pinned to the top edge without an
    // explicit align.
    Box(modifier) {
        // Content is emitted before the scrim so the scrim draws on top of it; swapping the two
        // would hide the gradient behind the content.
        content()
        // The scrim covers half of the given height, e.g. 240.dp yields a 120.dp band, independent
        // of the content's own measured size.
        TopGradientScrim(
            modifier = Modifier
                .height(height / 2)
                .fillMaxWidth(),
        )
    }
}

// Translucent black at the top fading to transparent.
@Composable
fun TopGradientScrim(modifier: Modifier) {
    // The gradient spans the box's full height: stop 0f is at the top edge and stop 1f at the
    // bottom, so the band's height set by the caller decides how fast it fades.
    Box(
        modifier = modifier.background(
            brush = Brush.verticalGradient(
                0f to Color(0x99000000),
                1f to Color(0),
            ),
        ),
    )
}

@Composable
fun videoPlayButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier sizes this box; align comes from BoxScope and is what centers the
    // button inside it.
    Box(modifier) {
        RenderVideoButton(
            modifier = Modifier.align(Alignment.Center),
            onClick = onClick,
        )
    }
}

/**
 * Mostly a pass-through: callbacks are forwarded unchanged, a few under new names (onMorePressed
 * as onMenuBtnClicked, onAdvertisementClicked as onAdAction, onSave as onSaveClick); onBack and
 * onSave may be null and are passed on as is.
 */
@Composable
internal fun RecipeDetailContent(
    recipeDetail: RecipeDetailViewData,
    advertisementViewData: GarleTroState,
    snackbarState: ScaffoldPadding,
    showAddToCart: Boolean,
    currentServingsAmount: Int,
    onServingsChanged: (Int) -> Unit,
    onIngredientChecked: (ListUnitViewModel, Boolean) -> Unit,
    onAdvertisementClicked: (View) -> Unit,
    onAdvertisementShown: (View) -> Unit,
    onRecipeVariantsClicked: () -> Unit,
    onRatingClicked: (Rating) -> Unit,
    onNutriscoreClicked: () -> Unit,
    onCookModeChanged: () -> Unit,
    onAddToCartClicked: () -> Unit,
    onBack: (() -> Unit)?,
    onSave: (() -> Unit)?,
    onMorePressed: () -> Unit,
    onEditClick: () -> Unit,
    onVideoPlayButtonClicked: () -> Unit,
    onTagClick: (Tag) -> Unit,
    onStepByStepCookingClicked: () -> Unit,
) {
    val density = LocalDensity.current
    val flagOwner = rememberFlagOwner()
    val listState = rememberLazyListState()
    // These height holders start at 0 before any layout and are passed as state objects, not
    // values, so later writes reach every reader.
    val topSpacerHeight = remember { mutableIntStateOf(0) }
    val verticalTopPadding = remember { mutableIntStateOf(0) }
    val headerHeight = remember { mutableIntStateOf(0) }
    // Remembered derivedStateOf recomputes only when state it reads changes, and readers are
    // notified only when the computed result differs.
    val favoriteButtonOpacity by remember {
        derivedStateOf {
            app.recipe.ui4.ProgressFraction(
                verticalPadding = verticalTopPadding,
                spacerHeight = topSpacerHeight,
                headerHeight = headerHeight,
            )
        }
    }
    val bottomBarHeight = remember { mutableIntStateOf(0) }

    // Forwards the scroll-driven opacity to the flag owner while it stays the same.
    LaunchedEffect(flagOwner) {
        // snapshotFlow skips a value equal to the previous emission, so onProgressChanged runs
        // only on real opacity changes.
        snapshotFlow { favoriteButtonOpacity }.collect { flagOwner.onProgressChanged(it) }
    }
    // The snackbar host is rebuilt with the current showAddToCart on each recomposition.
    ThemedScaffold(
        scaffoldState = rememberScaffoldState(snackbarHostState = snackbarState),
        snackbarHost = { hostState ->
            RecipeSnackbarHost(
                hostState = hostState,
                showAddToCart = showAddToCart,
            )
        },
    ) {
        ArticleContent(
            recipeDetail = recipeDetail,
            listState = listState,
            density = density,
            onEditClick = onEditClick,
            favoriteButtonOpacity = favoriteButtonOpacity,
            onMenuBtnClicked = onMorePressed,
            onVideoPlayButtonClicked = onVideoPlayButtonClicked,
            onRecipeVariantsClicked = onRecipeVariantsClicked,
            onServingsChanged = onServingsChanged,
            onAdvertisementShown = onAdvertisementShown,
            onNutriScoreClicked = onNutriscoreClicked,
            onStepByStepCookingClicked = onStepByStepCookingClicked,
            currentServingsAmount = currentServingsAmount,
            onBack = onBack,
            topSpacerHeight = topSpacerHeight,
            verticalTopPadding = verticalTopPadding,
            headerHeight = headerHeight,
            bottomBarHeight = bottomBarHeight,
            onAdAction = onAdvertisementClicked,
            onIngredientChecked = onIngredientChecked,
            advertisementViewData = advertisementViewData,
            onRatingClicked = onRatingClicked,
            onSaveClick = onSave,
            onCookModeChanged = onCookModeChanged,
            onAddToCartClicked = onAddToCartClicked,
            onTagClick = onTagClick,
        )
    }
}
