/*
 * Lays out a footer card that holds an add-to-cart button driven by the recipe view data's display
 * state. The card draws a shadow behind its content, and its padding depends on the screen size.
 * On tablets the horizontal padding comes from a dimension resource; otherwise the theme spacing
 * is used in both directions.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.dimensionResource
import app.blueberry.tokens.SpacingTokens
import app.recipe.viewdata.RecipeDetailViewData
import app.ui.theme3.ThemeLocals
import app.design.utils.drawHorizontalShadow
import app.bubble.ui.AddToCartButton
import app.windowsize.ScreenSize

@Composable
internal fun ProductCard(
    modifier: Modifier,
    screenSize: ScreenSize,
    viewData: RecipeDetailViewData,
    addToCartButtonClickListener: () -> Unit,
) = Box(
    modifier = modifier
        .drawWithContent {
            // The shadow is drawn before the content so the button paints over it. The draw
            // modifier comes before padding, so it spans the card's full unpadded size.
            drawHorizontalShadow(elevation = SpacingTokens.spacingXsmall)
            drawContent()
        }
        .padding(
            horizontal = if (screenSize.isTablet) dimensionResource(R.dimen.product_detail_screen_footer_horizontal_padding)
            else ThemeLocals.spacings.current.spacingValue(),
            vertical = ThemeLocals.spacings.current.spacingValue(),
        ),
    contentAlignment = Alignment.TopStart,
) {
    AddToCartButton(
        displayState = viewData.displayState,
        addToCartButtonClickListener = addToCartButtonClickListener
    )
}
