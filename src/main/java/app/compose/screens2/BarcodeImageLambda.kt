/*
 * Composable content that draws a resource image clipped to the medium shape and then the barcode.
 * Each is tagged with the same name string ("image", "barcode") that ConstraintSetLambda creates a
 * ref for.
 */
package app.compose.screens2

import androidx.compose.ui.Modifier
import barcode.BarcodeFormat
import draw.ClipModifiers
import image.ComposeImage
import resources.PainterResources
import androidx.compose.runtime.Composer
import app.blueberry.tokens.ShapeDefaults
import uilayout.ContentScaling

class BarcodeImageLambda(
    private val imageResId: Int,
    private val label: String,
    private val format: BarcodeFormat,
    private val contentDescription: String
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips both children when the low two bits of changed equal 2 and the composer allows
        // skipping; changed = 3, for example, always runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val baseModifier = Modifier
            val modifier = androidx.compose.ui.layout.a_2.b(
                ClipModifiers.clip(baseModifier, ShapeDefaults.medium),
                "image"
            )
            ComposeImage.Image(
                PainterResources.painterResource(imageResId, composer),
                null,
                modifier,
                null,
                ContentScaling.Fit,
                0.0f,
                null,
                composer,
                24624,
                104
            )
            // The barcode starts from the unclipped base modifier, so the medium-shape clip
            // applies to the image only.
            ScreenComponents.Barcode(
                modifier = androidx.compose.ui.layout.a_2.b(baseModifier, "barcode"),
                barcodeResource = label,
                barcodeFormat = format,
                contentDescription = contentDescription,
                composer = composer,
                changed = 6
            )
        }
    }
}
