/*
 * Fills a primary button row with either a spinner or a text label, depending on whether the
 * recipe data is loading. Both are tinted with the theme's onPrimary color.
 */
package app.recipe.builder

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import androidx.compose.foundation.layout.RowScope
import no.RecipeBuilderViewData

class PrimaryButtonContent(
    private val recipe: RecipeBuilderViewData,
) {
    @Composable
    fun renderButton(scope: RowScope) {
        // While loading, a 24 dp spinner takes the label's place, so the row shows exactly one of
        // the two.
        if (recipe.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = ThemeLocals.colors.current.onPrimary(),
            )
        } else {
            // The label text is looked up from a fixed string resource id.
            Text(
                text = stringResource(2131954168),
                color = ThemeLocals.colors.current.onPrimary(),
                style = ThemeLocals.typography.current.bodySmall(),
            )
        }
    }
}
