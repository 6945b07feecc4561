/*
 * Builds a lazy-list item that renders IngredientToggleSection from the scan-and-cook and
 * text-input flags of the input state, the click handler, and a full-width modifier with bottom
 * button spacing, with a text label as the section's trailing content.
 */
package app.ingredients

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ingredientsearch.IngredientSearchInputState
import app.ui.theme3.LocalSpacings

/**
 * The arguments are positional, so their order must match the parameter order of IngredientToggleSection.
 */
internal fun AddIngredientButtonItem(
    state: IngredientSearchInputState,
    onClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    IngredientToggleSection(
        state.isScanAndCookEntryEnabled,
        state.hasTextInput,
        onClick,
        Modifier
            .padding(bottom = LocalSpacings.current.buttonBottom)
            .fillMaxWidth(),
    ) {
        // The label is a literal rather than a string resource.
        Text(text = "+Add ingredient")
    }
}
