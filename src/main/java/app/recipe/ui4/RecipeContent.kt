/*
 * Draws the recipe detail screen without holding any state of its own. A Scaffold holds the top
 * bar and a snackbar host over a single LazyColumn built from RecipeDetailViewData. Each optional
 * section is added only when its data is present: servings, ingredients, steps, tips, rating, tags
 * and an available advertisement. Every tap, switch and checkbox is passed up through a callback
 * and changes nothing here. A new look (servings, ticks, stars, favourite icon) appears only when
 * the caller passes new view data. The caller also owns the snackbar state and decides through
 * isErrorNotification whether snackbars use the theme's error colour.
 */
package app.recipe.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.recipe.viewdata.CookMode
import app.recipe.viewdata.IngredientViewData
import app.recipe.viewdata.RecipeDetailViewData
import app.recipe.viewdata.TagItemViewData
import app.ui.theme3.LocalSpacing
import com.eldevex.albertheijn.R
import shopping.intent.state.GarleTroState

/**
 * the recipe detail screen's content, written from its one caller
 * (app.cooking.base.RecipeDetailContent; the other version's app.recipe.ui4.RecipeDetailContent stands on
 * ArticleContent, ThemedScaffold and RecipeSnackbarHost, which stand nowhere). A bar with back, favourite and
 * more; the recipe's image, title and facts, its variants, video and Nutri-Score links, the serving stepper,
 * the ingredients to tick (and to add to the cart when the recipe is shoppable), the cook mode, the steps,
 * tips, the member's rating and the tags; the advertisement while one is available. [bottomInset] (px) keeps
 * the end of the list clear of the tab bar; [isErrorNotification] is the snackbar host's error styling flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipeContent(
    recipeDetail: RecipeDetailViewData,
    advertisement: GarleTroState,
    snackbarHostState: SnackbarHostState,
    isErrorNotification: Boolean,
    bottomInset: Int,
    onServingsChanged: (Int) -> Unit,
    onIngredientToggled: (Int, IngredientViewData) -> Unit,
    onAdvertisementClicked: (GarleTroState) -> Unit,
    onAdvertisementShown: (GarleTroState) -> Unit,
    onRecipeVariantsClicked: () -> Unit,
    onRatingClicked: (Int) -> Unit,
    onNutriscoreClicked: () -> Unit,
    onCookModeChanged: () -> Unit,
    onAddToCartClicked: () -> Unit,
    onFavoritePressed: () -> Unit,
    onBack: () -> Unit,
    onMorePressed: () -> Unit,
    onEditClick: () -> Unit,
    onVideoPlayButtonClicked: () -> Unit,
    onTagClick: (TagItemViewData) -> Unit,
    onStepByStepCookingClicked: () -> Unit,
) {
    val spacing = LocalSpacing.current
    val resources = LocalContext.current.resources
    // bottomInset arrives in pixels and is turned into dp with the current density, so 126 px at
    // density 3.0 becomes 42 dp of extra space below the last item.
    val bottomPadding = with(LocalDensity.current) { bottomInset.toDp() }
    // An impression is counted once for each advertisement shown.
    LaunchedEffect(advertisement) { onAdvertisementShown(advertisement) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back))
                    }
                },
                actions = {
                    IconButton(onClick = onFavoritePressed) {
                        // The heart drawable follows isFavorite from the view data, so tapping it
                        // shows no change until the caller sends updated data.
                        Icon(painterResource(if (recipeDetail.isFavorite) R.drawable.ic_favorite_active else R.drawable.ic_favorite_inactive), null)
                    }
                    IconButton(onClick = onMorePressed) { Icon(painterResource(R.drawable.ic_action_more), null) }
                },
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState) { data ->
                if (isErrorNotification) Snackbar(data, containerColor = MaterialTheme.colorScheme.error) else Snackbar(data)
            }
        },
    ) { padding ->
        val ingredients = recipeDetail.ingredientList.ingredients
        // servingSize is nullable; when it is null the whole serving stepper item below is left
        // out.
        val serving = recipeDetail.servingState.servingSize
        // One padding modifier is shared by most sections, so they all keep the same side and
        // vertical margins.
        val horizontal = Modifier.padding(horizontal = spacing.medium, vertical = spacing.small)
        // Only the Scaffold's top padding is used, which keeps the first item below the app bar.
        // The bottom padding comes from bottomInset plus spacing.medium instead of the Scaffold's
        // own bottom inset.
        LazyColumn(contentPadding = PaddingValues(top = padding.calculateTopPadding(), bottom = bottomPadding + spacing.medium)) {
            item {
                AsyncImage(recipeDetail.image, Modifier.fillMaxWidth().height(240.dp))
                Column(horizontal) {
                    Text(recipeDetail.title)
                    if (recipeDetail.description.isNotBlank()) Text(recipeDetail.description)
                    // Cooking time is optional; when present, its totalTime is formatted into the
                    // minutes string.
                    recipeDetail.time?.let { Text(stringResource(R.string.recipe_detail_minutes, it.totalTime)) }
                    recipeDetail.nutriScoreLabel?.let {
                        // The Nutri-Score label is resolved against the app resources at draw
                        // time, and tapping the text reports onNutriscoreClicked.
                        Text(it.nutriScoreLabel.resolve(resources), Modifier.clickable(onClick = onNutriscoreClicked))
                    }
                    // The play button appears only when the video clip has a url.
                    if (recipeDetail.videoClip.url != null) {
                        IconButton(onClick = onVideoPlayButtonClicked) { Icon(painterResource(R.drawable.ic_play_button), null) }
                    }
                    if (recipeDetail.hasVariants) {
                        TextButton(onClick = onRecipeVariantsClicked) { Text(stringResource(R.string.recipe_detail_variants)) }
                    }
                    // The edit icon is offered only when the recipe author's type is one of
                    // RecipeDetailViewData.ownedSourceTypes.
                    if (recipeDetail.source.recipeAuthor.type in RecipeDetailViewData.ownedSourceTypes) {
                        IconButton(onClick = onEditClick) { Icon(painterResource(R.drawable.ic_edit), null) }
                    }
                }
            }
            if (serving != null) item {
                Row(horizontal, verticalAlignment = Alignment.CenterVertically) {
                    // The step is raised to at least 1, so a step of 0 still moves the count: with
                    // 4 servings the minus button requests 3 and the plus button requests 5. The
                    // requested value is not clamped here; the range is kept only by disabling the
                    // buttons through isAtMin and isAtMax.
                    val step = serving.step.coerceAtLeast(1)
                    IconButton(onClick = { onServingsChanged(serving.currentServings - step) }, enabled = !serving.isAtMin) {
                        Icon(painterResource(R.drawable.ic_minus), null)
                    }
                    Text(stringResource(R.string.recipe_detail_servings, serving.currentServings, serving.type))
                    IconButton(onClick = { onServingsChanged(serving.currentServings + step) }, enabled = !serving.isAtMax) {
                        Icon(painterResource(R.drawable.ic_plus), null)
                    }
                }
            }
            // The heading is skipped when there are no ingredients, since itemsIndexed then adds
            // no rows either.
            if (ingredients.isNotEmpty()) item { Text(stringResource(R.string.recipe_detail_ingredients), horizontal) }
            itemsIndexed(ingredients) { index, ingredient ->
                Row(Modifier.fillMaxWidth().padding(horizontal = spacing.medium), verticalAlignment = Alignment.CenterVertically) {
                    // The tick reads the second value of the isSelected pair. A change reports the
                    // row index and the ingredient, and the box changes only when the caller's new
                    // state arrives.
                    Checkbox(checked = ingredient.isSelected.second, onCheckedChange = { onIngredientToggled(index, ingredient) })
                    // A null completeText is shown as an empty line rather than failing.
                    Text(ingredient.ingredientModel.completeText.orEmpty())
                }
            }
            item {
                Column(horizontal, verticalArrangement = Arrangement.spacedBy(spacing.small)) {
                    // The add-to-cart button needs both a shoppable recipe and at least one
                    // ingredient.
                    if (recipeDetail.isShoppableRecipe && ingredients.isNotEmpty()) {
                        Button(onClick = onAddToCartClicked, Modifier.fillMaxWidth()) { Text(stringResource(R.string.recipe_detail_add_to_cart)) }
                    }
                    // The switch passes no new value; onCookModeChanged is expected to flip the
                    // mode, and the switch redraws from cookMode.isEnabled.
                    when (val cookMode = recipeDetail.cookModeViewData) {
                        is CookMode.CookModeSwitch -> Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(stringResource(R.string.recipe_detail_cook_mode), Modifier.weight(1f))
                            Switch(checked = cookMode.isEnabled, onCheckedChange = { onCookModeChanged() })
                        }
                        CookMode.StepByStepCooking -> OutlinedButton(onClick = onStepByStepCookingClicked, Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.recipe_detail_step_by_step))
                        }
                    }
                }
            }
            if (recipeDetail.preparationSteps.steps.isNotEmpty()) item { Text(stringResource(R.string.recipe_detail_preparation), horizontal) }
            // Each step is numbered by its own index field, not by its position in the list.
            itemsIndexed(recipeDetail.preparationSteps.steps) { _, step -> Text("${step.index}. ${step.value}", horizontal) }
            // Tips whose value is null are dropped, so a list made only of null tips shows no tips
            // section at all.
            val tips = recipeDetail.tips.tips.mapNotNull { it.value }
            if (tips.isNotEmpty()) item {
                Column(horizontal) {
                    Text(stringResource(R.string.recipe_detail_tips))
                    tips.forEach { Text(it) }
                }
            }
            if (recipeDetail.showRating) item {
                Column(horizontal) {
                    Text(stringResource(R.string.recipe_detail_rate))
                    Row {
                        // The scale falls back to 5 when there is no rating metadata. A rating of
                        // 3 on that scale fills stars 1 to 3, and tapping a star sends its number,
                        // 1 to scale, to onRatingClicked.
                        val scale = recipeDetail.ratingMetadata?.ratingScale ?: 5
                        for (star in 1..scale) {
                            IconButton(onClick = { onRatingClicked(star) }) {
                                Icon(painterResource(if (star <= recipeDetail.rating.rating) R.drawable.ic_star_filled else R.drawable.ic_star_empty), null)
                            }
                        }
                    }
                }
            }
            if (recipeDetail.tags.items.isNotEmpty()) item {
                Row(horizontal, horizontalArrangement = Arrangement.spacedBy(spacing.small)) {
                    // Each tag is drawn as its own button that passes its own TagItemViewData when
                    // tapped.
                    recipeDetail.tags.items.forEach { tag -> OutlinedButton(onClick = { onTagClick(tag) }) { Text(tag.title) } }
                }
            }
            // The smart cast to Available gives access to model, so the block is added only for an
            // available advertisement; a tap passes that same state to onAdvertisementClicked.
            if (advertisement is GarleTroState.Available) item {
                Column(horizontal.clickable { onAdvertisementClicked(advertisement) }) {
                    Text(advertisement.model.title)
                    Text(advertisement.model.subtitle)
                }
            }
        }
    }
}
