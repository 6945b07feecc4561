/*
 * Fills a lazy list with the preparation steps of a recipe: first one cook-mode item, then one
 * numbered StepItem per step. stepListLazyItem picks a checkbox toggle or an action button for the
 * first item from the runtime type of CookMode, and passes the two callbacks through unchanged.
 * Each step row gets a key from stepKey, built from its index and view data, and all step rows
 * share one content type so the list can reuse their layouts.
 */
package app.bubble.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.cooking.base.ItemType
import app.recipe.viewdata.CookMode
import app.recipe.viewdata.PreparationStepsViewData
import app.recipes.ItemCallbacks
import app.cart.ui3.CheckboxRow
import app.cart.ui3.ActionButton

/**
 * Step item: numbered badge followed by the instruction text
 */
@Composable
fun StepItem(modifier: Modifier = androidx.compose.ui.Modifier, viewData: app.recipe.viewdata.StepItemViewData) {
    // Spacings and colors are read once and shared by the badge and the instruction text.
    val spacings = app.ui.theme3.ThemeLocals.getSpacings()
    val colors = app.ui.theme3.ThemeLocals.getColors()
    
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .padding(vertical = spacings.getItemSpacing())
                .semantics(mergeDescendants = true) {}
        ) {
            // Badge showing the step number
            Box(
                modifier = Modifier.size(32.dp).background(colors.surfaceColor()),
                contentAlignment = Alignment.Center
            ) {
                // The number string is rebuilt only when viewData changes by equality; for
                // example, getIndex() returning 3 gives "3".
                val numberText = remember(viewData) {
                    viewData.getIndex().toString()
                }
                Text(
                    text = numberText,
                    color = colors.textPrimary(),
                    style = ui.theme.TextStyles.bodySmall()
                )
            }
            
            // Start padding keeps the instruction text apart from the 32 dp badge.
            Text(
                text = viewData.getValue(),
                modifier = Modifier.padding(
                    start = spacings.getHorizontalPadding(),
                    top = spacings.getVerticalPadding()
                ),
                color = colors.textPrimary(),
                style = ui.theme.TextStyles.headlineLarge()
            )
        }
    }
}

/**
 * Adds the cook mode item and one item per preparation step to the lazy list.
 */
fun stepListLazyItem(
    lazyListScope: LazyListScope,
    modifier: Modifier,
    viewData: PreparationStepsViewData,
    cookMode: CookMode,
    onCookModeToggle: () -> Unit,
    onActionClick: () -> Unit,
) {
    // The list is read once, so the count, the key and the content for an index all point to the
    // same step.
    val steps = viewData.getSteps()

    // This item is added before the step items, so it always sits above them; its key and content
    // type are both ItemType.COOKMODE.
    lazyListScope.item(
        key = ItemType.COOKMODE,
        contentType = ItemType.COOKMODE
    ) {
        // cookMode is a parameter, so the type check smart-casts it and makes isEnabled()
        // available; every other CookMode variant shows the action button.
        if (cookMode is CookMode.CookModeSwitch) {
            val spacings = app.ui.theme3.ThemeLocals.getSpacings()
            CheckboxRow(
                modifier = modifier.padding(vertical = spacings.getHorizontalPadding()),
                onClick = onCookModeToggle,
                checked = cookMode.isEnabled()
            )
        } else {
            val spacings = app.ui.theme3.ThemeLocals.getSpacings()
            // The action button fills the width and keeps a different space above it than below
            // it.
            ActionButton(
                modifier = modifier
                    .padding(
                        top = spacings.getHorizontalPadding(),
                        bottom = spacings.getRowSpacing()
                    )
                    .fillMaxWidth(),
                onClick = onActionClick
            )
        }
    }

    // One stepKey instance is created per call and shared by every step key lambda.
    val stepKey = ItemCallbacks(2)
    // An empty steps list adds no step rows, and the list then holds only the cook-mode item.
    lazyListScope.items(
        count = steps.size,
        key = { stepKey(it, steps[it]) },
        contentType = { ItemType.STEP_ITEM },
        itemContent = { stepIndex ->
            StepItem(
                modifier = modifier.padding(bottom = app.ui.theme3.ThemeLocals.getSpacings().getItemGap()),
                viewData = steps[stepIndex]
            )
        }
    )
}
