/*
 * Shows a full-width primary button for adding the bundle's products, inside a padded box with a
 * horizontal shadow drawn behind it. The caller decides whether the button is enabled and what a
 * tap does.
 */
package app.productbundle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.stringResource
import app.blueberry.tokens.SpacingTokens
import app.design.utils.drawHorizontalShadow
import app.ui.theme3.LocalSpacings
import com.eldevex.albertheijn.R
import app.ui.components.PrimaryButton

@Composable
internal fun ProductBundleAddButton(
    modifier: Modifier = Modifier,
    isAddButtonEnabled: Boolean,
    onAddProductsClicked: () -> Unit,
) {
    val spacings = LocalSpacings.current
    // The same content padding is used on every side, so the button sits equally inset from the
    // edges of the shadowed box.
    val elevationSpacing = spacings.contentPadding

    Box(
        modifier = modifier
            .drawWithContent {
                drawHorizontalShadow(elevation = SpacingTokens.spacingXsmall)
                // Content is drawn after the shadow so the button paints on top of it.
                drawContent()
            }
            .padding(
                horizontal = elevationSpacing,
                vertical = elevationSpacing,
            ),
    ) {
        PrimaryButton(
            onClick = onAddProductsClicked,
            modifier = Modifier.fillMaxWidth(),
            enabled = isAddButtonEnabled,
        ) {
            Text(text = stringResource(R.string.product_bundle_add_products))
        }
    }
}
