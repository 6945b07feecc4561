/*
 * Shows a small ActionButton with the theme's add-to-cart icon and a string resource for its
 * description, passing the modifier and click handler straight through; the nulls fill the other
 * positional arguments.
 */
package app.recipe.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ui.button.ActionButton
import buttons.ButtonSize
import ui.button.IconModel
import app.ui.theme3.ThemeLocals.icons as LocalIcons

@Composable
fun showIconAction(modifier: Modifier, onClick: () -> Unit) {
    ActionButton(
        IconModel(LocalIcons.current.addToCart, stringResource(2131952332)),
        modifier,
        null,
        ButtonSize.Small,
        null,
        null,
        null,
        onClick
    )
}
