/*
 * Lays out one recipe detail list item as two columns side by side: a left column with the recipe
 * screen and a right column with the recipe details. The class holds the modifier, the view data
 * and the callbacks given at construction, and invoking it inside a lazy list item draws the row.
 * Each callback is passed straight to the child composable that owns the matching control. The
 * edit callback goes to both columns, so both can start an edit.
 */
package app.recipe.ui6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import app.recipe.viewdata.IngredientViewData
import app.recipe.viewdata.RecipeDetailViewData
import app.ui.theme3.ThemeLocals

class RecipeDetailItemContent(
    val modifier: Modifier,
    val recipe: RecipeDetailViewData,
    val onPageSelected: (Int) -> Unit,
    val onIngredientClicked: (Int, IngredientViewData) -> Unit,
    val onEditRecipeClick: () -> Unit,
    val onCookModeChanged: () -> Unit,
    val onRatingClicked: (rating: Int) -> Unit,
    val onStepByStepCookingClicked: () -> Unit,
) {
    /**
     * Declared as an operator, so an instance is called like a function from within a lazy item
     * block.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // BoxWithConstraints exposes maxWidth, the width the parent offers, so the column split
        // follows the actual space.
        BoxWithConstraints {
            // Half the available width, capped at 344 dp: 600 dp gives 300 dp, while 900 dp gives
            // 344 dp and the right column takes the rest.
            val leftMaxWidth = (maxWidth / 2).coerceAtMost(344.dp)
            //region Main container
            Row(
                modifier = modifier
                    .padding(
                        top = ThemeLocals.spacings.current.topPadding(),
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Recipe screen, at most half of the available width
                Column(
                    modifier = Modifier
                        .widthIn(max = leftMaxWidth)
                        .padding(
                            horizontal = ThemeLocals.spacings.current.horizontalPadding()
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // widthIn only sets a maximum, so this column can be narrower than
                    // leftMaxWidth when its content needs less.
                    recipeScreen(
                        recipe = recipe,
                        onPageSelected = onPageSelected,
                        onIngredientClicked = onIngredientClicked,
                        onEditRecipeClick = onEditRecipeClick,
                    )
                }

                // Recipe details in the remaining width
                Column(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(
                            horizontal = ThemeLocals.spacings.current.horizontalPadding()
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // fillMaxWidth inside the Row fills whatever width the left column leaves
                    // after it is measured.
                    RecipeDetail(
                        recipe = recipe,
                        onEditRecipeClick = onEditRecipeClick,
                        onCookModeChanged = onCookModeChanged,
                        onRatingClicked = onRatingClicked,
                        onStepByStepCookingClicked = onStepByStepCookingClicked
                    )
                }
            }
            //endregion
        }
    }
}
