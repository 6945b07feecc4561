/*
 * Shows a caption above a full-width recipe image, grouped into one accessibility node. Only the
 * caption dims through stepOpacity when enabled is false; the image keeps full opacity.
 */
package Do

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage as RemoteImage
import image.source.ImageSource
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.ui.theme3.ThemeLocals.screenSize as LocalWindowSize

@Composable
fun RecipeImage(
    enabled: Boolean,
    image: ImageSource,
) {
    // The empty semantics block with mergeDescendants makes accessibility services read the
    // caption and image as one element.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {},
    ) {
        // The caption text comes from a string resource, so it follows the device language.
        val imageDescription = stringResource(R.string.desc_recipe_image)
        Text(
            text = imageDescription,
            modifier = Modifier
                .padding(
                    top = LocalSpacings.current.small,
                    bottom = LocalSpacings.current.large,
                )
                .stepOpacity(enabled),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.body,
        )
        // The image is at least 242.dp tall when the window size reports large and 192.dp
        // otherwise; Crop fills that box and trims whatever overflows, centered.
        val size = LocalWindowSize.current
        RemoteImage(
            model = image,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = if (size.isLarge()) {
                        242.dp
                    } else {
                        192.dp
                    },
                ),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }
}
