/*
 * Renders a body-styled hint paragraph whose text depends on whether scan-and-cook entry is
 * enabled in the input state.
 */
package app.ingredients

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ingredientsearch.IngredientSearchInputState
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * The flag is read when the item composes: true selects scan_and_cook_hint_text, false the
 * disabled variant.
 */
internal fun IngredientsHintItem(
    state: IngredientSearchInputState,
): @Composable LazyItemScope.() -> Unit = {
    val ingredientsHint =
        if (state.isScanAndCookEntryEnabled) R.string.scan_and_cook_hint_text
        else R.string.scan_and_cook_hint_text_disabled

    Text(
        text = stringResource(ingredientsHint),
        modifier = Modifier.padding(vertical = LocalSpacings.current.regular),
        color = LocalColors.current.textPrimary,
        style = LocalTypography.current.body,
    )
}
