/*
 * Draws the cooking controls and preparation steps for each ingredient view state. `recipeActions`
 * branches on the state. The two states that carry preparation steps go to `recipeBody`, the
 * ingredients-only state shows an edit button, and `Empty` or `NotAvailable` draw nothing.
 * `recipeBody` shows either a cook-mode checkbox row or a step-by-step button, chosen by the kind
 * of `CookMode`, and then lists every step.
 */
package app.recipe.ui6

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.bubble.ui.StepItem
import app.cart.ui3.ActionButton
import app.cart.ui3.checkboxRow
import app.recipe.viewdata.CookMode
import app.recipe.viewdata.IngredientsViewState
import app.recipe.viewdata.PreparationStepsViewData
import app.ui.theme3.ThemeLocals.SpacingLocal

/**
 * The caller's modifier is applied to the checkbox row and to each step item. The step-by-step
 * button instead starts from a fresh `Modifier`.
 */
@Composable
fun recipeBody(
    modifier: Modifier,
    preparationSteps: PreparationStepsViewData,
    cookMode: CookMode,
    onCookModeChanged: () -> Unit,
    onStepByStepCookingClicked: () -> Unit,
) {
    when (cookMode) {
        is CookMode.CookModeSwitch -> {
            checkboxRow(
                modifier =
                    modifier
                        .padding(
                            horizontal = 0.dp,
                            vertical = SpacingLocal.current.spacingMedium,
                        ),
                enabled = cookMode.isEnabled,
                onCookModeChanged = onCookModeChanged
            )
        }
        else -> {
            // Reading `LocalConfiguration` inside the composition makes this branch recompose on
            // rotation, and the `remember` key then yields the new width fraction.
            val configuration = LocalConfiguration.current

            // narrower in landscape, recomputed only when the configuration changes
            val screenWidth =
                remember(configuration) {
                    when (configuration.orientation) {
                        // In landscape the button spans 65% of the available width. Portrait or
                        // undefined orientations fall through to full width.
                        Configuration.ORIENTATION_LANDSCAPE -> 0.65f
                        else -> 1.0f
                    }
                }

            ActionButton(
                modifier =
                    Modifier
                        .fillMaxWidth(screenWidth)
                        .padding(
                            horizontal = 0.dp,
                            vertical = SpacingLocal.current.spacingMedium,
                        ),
                onStepByStepCookingClicked = onStepByStepCookingClicked
            )
        }
    }

    // Steps always follow the checkbox or button, whichever `cookMode` branch ran. An empty step
    // list draws nothing below the control.
    preparationSteps.steps.forEach {
        StepItem(
            modifier = modifier.padding(bottom = SpacingLocal.current.spacingMedium),
            stepViewData = it,
        )
    }
}

@Composable
fun recipeActions(
    modifier: Modifier,
    viewData: IngredientsViewState,
    onCookModeChanged: () -> Unit,
    onEditRecipeClick: () -> Unit,
    onStepByStepCookingClicked: () -> Unit,
) {
    // Every branch ends in `return`, so nothing is drawn after the `when`, and the two
    // step-carrying states render identically through `recipeBody`.
    when (viewData) {
        IngredientsViewState.Empty -> return
        is IngredientsViewState.IngredientAndPreparationSteps -> {
            recipeBody(
                Modifier,
                viewData.preparationSteps,
                viewData.cookModeViewData,
                onCookModeChanged,
                onStepByStepCookingClicked
            )
            return
        }
        is IngredientsViewState.IngredientsOnly -> {
            // The fully qualified name is needed because the imported `ActionButton` from
            // `app.cart.ui3` is a different composable. This one takes a plain `onClick`.
            app.bubble.ui.ActionButton(
                modifier = Modifier.fillMaxWidth(1.0f),
                onClick = onEditRecipeClick
            )
            return
        }
        IngredientsViewState.NotAvailable -> return
        is IngredientsViewState.PreparationStepsOnly -> {
            recipeBody(
                modifier = Modifier,
                preparationSteps = viewData.preparationSteps,
                cookMode = viewData.cookModeViewData,
                onCookModeChanged = onCookModeChanged,
                onStepByStepCookingClicked = onStepByStepCookingClicked
            )
            return
        }
    }
}
