/*
 * Draws the action in a card's corner according to the icon button type: a heart image for HEART,
 * a tagged add-to-cart action for ADD_TO_CART, or nothing for EMPTY. Taps go back through the two
 * click lambdas, and the function keeps no state of its own.
 */
package app.recipe.ui2

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import design.pressScale
import design.testTagged
import app.recipe2.IconButtonType
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.LocalSpacings

@Composable
fun showActionIconButton(
    modifier: Modifier = Modifier,
    iconButtonType: IconButtonType,
    bonusPrice: Long,
    isEnabled: Boolean,
    onFavoriteClick: () -> Unit = {},
    onPlusClick: () -> Unit
) {
    when (iconButtonType) {
        IconButtonType.HEART -> {
            // Crossfade keys on isEnabled, so flipping it fades between the two images over 500
            // ms; the lambda's favorite value, not isEnabled, picks the drawable so each fading
            // frame shows its own state.
            Crossfade(
                targetState = isEnabled,
                modifier = modifier.padding(end = LocalSpacings.current.small),
                animationSpec = tween(500)
            ) { favorite ->
                Image(
                    painter = painterResource(if (favorite) 2131231933 else 2131231931),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(LocalSpacings.current.extraSmall)
                        .pressScale { onFavoriteClick() }
                )
            }
        }
        IconButtonType.ADD_TO_CART -> {
            val paddedModifier = modifier.padding(end = LocalSpacings.current.medium)
            // Test tag identifying the add-to-cart button of this item
            val componentId = ComponentId(ComponentType.BUTTON).apply {
                screen("favoriteRecipes")
                element = "buttonAddToCart$bonusPrice"
            }
            showIconAction(paddedModifier.testTagged(componentId, false), onPlusClick)
        }
        // Nothing is drawn here, so the caller's modifier and the end padding are not applied.
        IconButtonType.EMPTY -> Unit
    }
}
