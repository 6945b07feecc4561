/*
 * Draws a recipe row 240 dp wide, padded by the medium spacing, as a composable lambda that takes
 * a composer and change flags.
 */
package app.discount.callbacks

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.ui2.RecipeRowKt
import app.recipe2.RecipeModelViewData
import app.ui.theme3.LocalSpacing

/** Content of a fixed-width recipe card; skipped while the composer can skip it. */
class ItemCardContent(
    val item: RecipeModelViewData,
    val onClick: (RecipeModelViewData) -> Unit,
) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the low two bits of changed equal 2 and the composer is skipping; for
        // example changed 6 gives 6 and 3 = 2. Otherwise the row is drawn.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.width(240.dp).padding(composer.consume(LocalSpacing).medium)
            RecipeRowKt.showRecipeRow(modifier, item, onClick, null, null, composer, 27648)
        }
    }
}
