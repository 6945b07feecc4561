/*
 * Stacks the recipe detail content, in a fixed order, into the caller's column: text panel,
 * servings control, bubble, ingredient section and details header. The top paddings grow from
 * medium to large to extra-large as the content moves down. The same `displayState` feeds the text
 * panel, the bubble and the ingredient section, so one state change updates all three.
 */
package app.recipe.ui6

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bubble.ui.DetailsHeaderSection
import app.bubble.ui.TextPanel
import app.bubble.ui.displayBubble
import app.bubble.ui.showServings
import app.label.text.ResourceString
import app.recipe.viewdata.IngredientViewData
import app.recipe.viewdata.RecipeDetailViewData
import app.ui.theme3.ThemeLocals.SpacingLocal

/**
 * As a `ColumnScope` extension it emits siblings directly into the enclosing `Column`, so it must
 * be called from inside one.
 */
@Composable
fun ColumnScope.recipeScreen(
    recipe: RecipeDetailViewData,
    onServingsChanged: (Int) -> Unit,
    onIngredientChecked: (Int, IngredientViewData) -> Unit,
    onEditRecipeClick: () -> Unit,
) {
    TextPanel(
        viewData = recipe.displayState,
        pageLabel = ResourceString(R.string.recipe_screen_text_panel_label)
    )

    // `onServingsChanged` receives the new serving count as an `Int`, and `servingState` supplies
    // what is currently shown.
    showServings(
        modifier = Modifier
            .padding(top = SpacingLocal.current.spacingMedium),
        servingsState = recipe.servingState,
        onServingsChanged = onServingsChanged
    )

    displayBubble(
        modifier = Modifier
            .padding(top = SpacingLocal.current.spacingLarge),
        viewData = recipe.displayState,
    )

    ingredientSection(
        modifier = Modifier
            .padding(top = SpacingLocal.current.spacingXLarge),
        viewData = recipe.displayState,
        onIngredientChecked = onIngredientChecked,
        onEditRecipeClick = onEditRecipeClick,
    )

    // The details header gets constant flags here, so it never marks appliances as missing and
    // always shows the ingredient label.
    DetailsHeaderSection(
        appliances = recipe.appliances,
        missingAppliances = false,
        displayIngredientLabel = true,
    )
}
