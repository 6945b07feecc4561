/*
 * Stacks the detail section of a recipe in a column, in this order: a text panel, the recipe
 * actions, the tips and a rating section. Each part reads its data from the recipe view data and
 * passes user actions to the given callbacks.
 */
package app.recipe.ui6

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bubble.ui.RatingComponents
import app.bubble.ui.TextPanel
import app.label.text.ResourceString
import app.recipe.viewdata.RecipeDetailViewData
import app.ui.render.IngredientList
import app.ui.theme3.ThemeLocals

@Composable
fun ColumnScope.RecipeDetail(
    recipe: RecipeDetailViewData,
    onEditRecipeClick: () -> Unit,
    onCookModeChanged: () -> Unit,
    onRatingClicked: (rating: Int) -> Unit,
    onStepByStepCookingClicked: () -> Unit,
) {
    TextPanel(
        displayStateBoolean = recipe.displayState,
        text = ResourceString.BuiltIn(2131954195, null)
    )

    recipeActions(
        modifier = Modifier,
        viewData = recipe.displayState,
        onCookModeChanged = onCookModeChanged,
        onEditRecipeClick = onEditRecipeClick,
        onStepByStepCookingClicked = onStepByStepCookingClicked
    )

    // The tips, not the ingredients, feed this list. Its top and bottom padding set it apart from
    // the actions above and the rating below.
    IngredientList(
        modifier = Modifier
            .padding(
                top = ThemeLocals.spacings.current.sectionTopPadding(),
                bottom = ThemeLocals.spacings.current.sectionBottomPadding(),
            ),
        ingredients = recipe.tips
    )

    // showRating decides whether the user may rate, and a chosen rating is passed to
    // onRatingClicked.
    RatingComponents.RatingSection(
        modifier = Modifier.padding(
            vertical = ThemeLocals.spacings.current.sectionVerticalPadding()
        ),
        userRating = recipe.rating,
        allowUserRating = recipe.showRating,
        onUserRate = onRatingClicked,
    )
}
