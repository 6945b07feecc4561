package app.productimage.view

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import app.checkout.PriceSection
import app.checkout.SubmitButton
import app.stampbooklets.StampBookletsViewData
import app.ui.theme3.ThemeLocals
import app.ui.tokens.ElevationTokens

import androidx.compose.ui.graphics.Color

/**
 * Component for the bottom container of Product Image Fullscreen
 *
 * @param modifier containing the modifier for the containing view.
 * @param viewData containing the viewdata information .
 * @param onSubmitListener containing the interface for click action.
 */
@Composable
fun ProductImageScreen(
    modifier: Modifier = Modifier,
    viewData: StampBookletsViewData,
    onSubmitListener: () -> Unit,
) {
    // The surface's content color and elevation come from theme values, so the footer follows the
    // active theme instead of fixed colors.
    Surface(
        modifier = modifier,
        contentColor = Color.Transparent,
        elevation = ElevationTokens.surface
    ) {
        /* Contains footer elements to handle submit button*/
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The outer column only centers this block; this inner column adds the top padding
            // from the dimension resource, then the theme container padding on all sides, and
            // aligns its children to the start.
            Column(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.points_widget_top_padding))
                    .padding(all = ThemeLocals.spacings.current.containerPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                /** Render price section view component  */
                PriceSection(
                    viewData.endIcon,
                    viewData.endText,
                    null,
                    viewData.startIcon,
                    null,
                    null,
                    false
                )
                // The theme item spacing keeps the price row and the submit button apart; without
                // it the two would touch.
                Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.itemSpacing()))
                /** Render submit button view component */
                SubmitButton(
                    onValueChanged = onSubmitListener,
                    buttonText = viewData.buttonText,
                    isCustomImageExist = viewData.isCustomImageExist
                )
            }
        }
    }
}
