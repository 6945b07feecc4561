/*
 * Builds a recipe card from composables: RecipeCard stacks RecipeContent (a clipped image area
 * with a favorite toggle and tag overlay) above RecipeFooter (dietary tags, a label and an
 * add-to-cart button). The same recipe and callbacks are passed down unchanged, so inner taps and
 * accessibility actions reach the same handlers. The card replaces the semantics of its whole
 * subtree with one description and two custom actions, so a screen reader meets a single node. The
 * footer checks whether the recipe was shopped in the current Friday-to-Thursday week and fades
 * the cart button between its two states.
 */
package app.recipe.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.recipe2.FavoriteIcon
import app.recipe2.RecipeModelViewData
import app.picker.model.NutritionTagCollectionViewData
import app.ui.labeled.LabeledCard
import app.image.ui.AsyncImage
import app.ui.components.ButtonVariant
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.design.utils.clickableItem as clickableArea
import app.design.utils.resources
import app.time.AppZoneId
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import lane.item.LaneLabel

/**
 * Draws one LabeledCard per tag label of the recipe's card form, stacked vertically with default
 * padding; an empty tag list yields an empty column.
 */
@Composable
fun RecipeStats(recipe: RecipeModelViewData) {
	Column {
		recipe.toRecipeCard().tagLabels.forEach { label ->
			LabeledCard.Card(
				text = label.text,
				description = label.contentDescription,
				color = colorResource(label.color),
				modifier = Modifier.padding(LocalSpacings.current.paddingDefault)
			)
		}
	}
}

@Composable
fun FavoriteButton(recipe: RecipeModelViewData, onFavoriteClicked: (RecipeModelViewData) -> Unit) {
	// Covers the whole image area with a gradient at 25% alpha and pins the icon to the top-end
	// corner; its semantics are cleared, and RecipeCard offers favoriting as a custom
	// accessibility action instead.
	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(
				Brush.b(listOf(Color.Black, Color.i), U0.d_2.a(1, U0.d_2.c)),
				alpha = 0.25f
			)
			.clearAndSetSemantics {},
		contentAlignment = Alignment.TopEnd
	) {
		// Crossfades the icon over 500 ms whenever isFavorite changes; a tap passes the current
		// recipe, and the new state shows only once a recipe with a new isFavorite value arrives.
		Crossfade(
			recipe.isFavorite,
			animationSpec = tween(500),
			label = "Favorite status of a recipe"
		) { animatedState ->
			Image(
				painter = FavoriteIcon(isFavorite = animatedState),
				contentDescription = null,
				modifier = Modifier
					.wrapContentSize()
					.padding(LocalSpacings.current.iconPadding)
					.clickableArea { onFavoriteClicked(recipe) }
			)
		}
	}
}

@Composable
fun RecipeContent(recipe: RecipeModelViewData, onFavoriteClicked: (RecipeModelViewData) -> Unit) {
	// Fixed 180dp area clipped to the small shape; children draw in order, so the stats box
	// declared later overlays the image at the bottom start.
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.height(180.dp)
			.clip(LocalShapes.current.small),
		contentAlignment = Alignment.Center
	) {
		BoxWithConstraints(
			Modifier.fillMaxWidth().align(Alignment.TopEnd),
			Alignment.TopEnd
		) {
			RecipeImage(recipe, onFavoriteClicked)
		}
		Box(Modifier.fillMaxWidth().align(Alignment.BottomStart)){
			RecipeStats(recipe)
		}
	}
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DietaryTags(
	laneLabel: LaneLabel,
	tags: List<String>,
	preferredTags: NutritionTagCollectionViewData,
) {
	// The filled lane label comes first, followed by the preferred tags present on the recipe.
	val labelTexts: List<String> = listOf(laneLabel)
		.filterIsInstance<LaneLabel.Filled>()
		.map { it.label.getString(resources()) }

	// filterIsInstance keeps the lane label only when it is Filled, so labelTexts holds zero or
	// one entry. Preferred tags keep their own order and stay only when their rawValue appears in
	// the recipe's tags. For example, preferred tags [A, B, C] with recipe tags [C, A] give the
	// lane label, then A, then C.
	val labels = labelTexts + preferredTags.tags.filter { tags.contains(it.rawValue) }.map { it.label }

	// With no filled lane label and no matching tags, the row is left out entirely, along with its
	// bottom padding.
	if (labels.isNotEmpty()) {
		FlowRow(
			modifier = Modifier.padding(bottom = LocalSpacings.current.bottomSpacing)
		) {
			labels.forEachIndexed { index, text ->
				Text(
					text = text,
					maxLines = 1,
					style = LocalTypography.current.bodySmall,
					color = LocalColors.current.dietaryTagColor
				)
				// A bullet separator goes between entries but not after the last, so three labels
				// render as X • Y • Z.
				if (index != labels.lastIndex) {
					Text(
						text = "\u2022",
						modifier = Modifier.padding(horizontal = 6.dp),
						style = LocalTypography.current.bodySmall,
						color = LocalColors.current.dietaryTagColor
					)
				}
			}
		}
	}
}

@Composable
fun BoxScope.RecipeImage(recipe: RecipeModelViewData, onFavoriteClicked: (RecipeModelViewData) -> Unit) {
	AsyncImage(
		recipe.image,
		Modifier.fillMaxSize(),
		contentScale = ContentScale.Crop,
		placeholder = 2131232297,
		error = 2131232001
	)
	// Drawn after the image, so its gradient and icon sit on top of it.
	FavoriteButton(recipe, onFavoriteClicked)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipeFooter(
	recipe: RecipeModelViewData,
	preferredNutritionTags: NutritionTagCollectionViewData,
	onAddToCart: (RecipeModelViewData) -> Unit,
) {
	// Colors are resolved once here, outside AnimatedContent, so the outgoing and incoming buttons
	// use the same values during the fade.
	val containerColor = ButtonVariant.PRIMARY.containerColor()
	val contentColor = ButtonVariant.PRIMARY.contentColor()
	val accentColor = LocalColors.current.accentColor
	Column(modifier = Modifier
		.fillMaxWidth()
		.padding(top = LocalSpacings.current.topSpacing)) {
		DietaryTags(
			laneLabel = recipe.toRecipeCard().subtitle,
			tags = recipe.nutritionTags,
			preferredTags = preferredNutritionTags
		)
		Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {

			// Only a Filled label produces text. weight(1f) gives it the remaining row width so
			// the button stays at the end, and the text wraps to two lines before ellipsizing.
			when (val label = recipe.toRecipeCard().label) {
				is LaneLabel.Filled -> {
					Text(
						text = label.label.getString(resources()),
						modifier = Modifier
							.weight(1f)
							.padding(end = LocalSpacings.current.topSpacing),
						color = LocalColors.current.headlineColor,
						overflow = TextOverflow.Ellipsis,
						maxLines = 2,
						style = LocalTypography.current.labelSmall
					)
				}

				else -> {}
			}
			// Turning off minimum interactive enforcement lets the cart button keep its own size
			// instead of being padded to Material's minimum touch target.
			CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
				// The order week runs from the start of Friday to the end of Thursday.
				val lastShoppedAt = recipe.lastShoppedAt
				var isOrderedThisWeek = false
				if (lastShoppedAt != null) {
					// Times are moved to AppZoneId first, so day boundaries follow that zone.
					// Example: if now is Tuesday 15:00, weekStart is the previous Friday 00:00 and
					// weekEnd is this Thursday 23:59:59. On a Friday, previousOrSame gives today
					// 00:00 and nextOrSame gives the coming Thursday.
					val now = ZonedDateTime.now().withZoneSameInstant(AppZoneId)
					val weekStart = now.with(TemporalAdjusters.previousOrSame(DayOfWeek.FRIDAY))
						.truncatedTo(ChronoUnit.DAYS)
					// A null lastShoppedAt, or one before the Friday start, leaves
					// isOrderedThisWeek false; the end bound is computed only after the start
					// check passes.
					if (lastShoppedAt >= weekStart) {
						val weekEnd = now.with(TemporalAdjusters.nextOrSame(DayOfWeek.THURSDAY))
							.truncatedTo(ChronoUnit.DAYS)
							.plusDays(1L)
							.minusSeconds(1L)
						if (lastShoppedAt <= weekEnd) {
							isOrderedThisWeek = true
						}
					}
				}
				// Content is keyed by the boolean, and the lambda reads isInCurrentWeek rather
				// than isOrderedThisWeek, so the outgoing button keeps its old state while it
				// fades.
				AnimatedContent(
					targetState = isOrderedThisWeek,
					transitionSpec = { fadeIn() togetherWith fadeOut() }
				) { isInCurrentWeek ->
					AddToCartButton(
						recipe = recipe,
						isOrderedThisWeek = isInCurrentWeek,
						containerColor = containerColor,
						accentColor = accentColor,
						contentColor = contentColor,
						onAddToCart = onAddToCart
					)
				}
			}
		}
	}
}

@Composable
fun RecipeCard(
	modifier: Modifier,
	recipe: RecipeModelViewData,
	preferredNutritionTags: NutritionTagCollectionViewData,
	onClick: (RecipeModelViewData) -> Unit,
	onFavoriteClicked: (RecipeModelViewData) -> Unit,
	onAddToCart: (RecipeModelViewData) -> Unit,
) {
	// Handle accessibility state
	val favoriteActionLabel = stringResource(if (recipe.isFavorite) 2131952895 else 2131952879)
	val addToCartActionLabel = stringResource(2131954887)
	val cardDescription = stringResource(2131954141)
	val cardStateDescription = stringResource(2131954197)

	Column(
		modifier
			.fillMaxWidth()
			.wrapContentHeight()
			.clickableArea { onClick(recipe) }
			.clearAndSetSemantics {
				// clearAndSetSemantics drops every descendant's semantics, so these resolved
				// strings are all a screen reader gets for the card.
				contentDescription = cardDescription
				stateDescription = cardStateDescription
				// These actions stand in for the favorite icon and cart button, which
				// accessibility focus cannot reach under the cleared semantics. Each returns true
				// to report the action as handled. The favorite label was chosen above from
				// isFavorite, so it changes with the current state.
				customActions = listOf(
					CustomAccessibilityAction(favoriteActionLabel) {
						onFavoriteClicked(recipe)
						true
					},
					CustomAccessibilityAction(addToCartActionLabel) {
						onAddToCart(recipe)
						true
					}
				)
			}
	) {
		// Content and footer receive the same callbacks as the custom actions, so a tap and an
		// accessibility action end in the same handler.
		RecipeContent(recipe, onFavoriteClicked)
		RecipeFooter(recipe, preferredNutritionTags, onAddToCart)
	}
}
