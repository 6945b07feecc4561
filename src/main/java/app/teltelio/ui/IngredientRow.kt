/*
 * Draws one full-width tappable row for an optional ingredient, with its title on the left and a
 * chevron on the right. Tapping the row passes the ingredient to the view model's recipe
 * selection.
 */
package app.teltelio.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ingredient.selection.IngredientItem
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.ui.theme3.LocalTypography as TypographyLocal
import teltelio.TelteLioViewModel

@Composable
fun IngredientRow(
    modifier: Modifier,
    ingredient: IngredientItem.Optional,
    viewModel: TelteLioViewModel,
) {
    // The lambda is keyed on both the view model and the ingredient. The same click handler is
    // reused across recompositions and is only rebuilt when either one changes.
    val onClick = remember(viewModel, ingredient) {
        { viewModel.onSelectRecipe(ingredient) }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                vertical = SpacingLocal.current.rowVerticalPadding(),
                horizontal = SpacingLocal.current.contentPadding()
            )
    ) {
        // Weight 1 gives the title all the width the chevron does not use, which keeps the icon at
        // the row's end.
        Text(
            ingredient.title,
            style = TypographyLocal.current.titleSmall(),
            modifier = Modifier.weight(1f)
        )
        Icon(
            painterResource(R.drawable.navigation_chevron_right_24px),
            contentDescription = null
        )
    }
}
