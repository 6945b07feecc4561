/*
 * Two stateless rows of the recipe builder form that render values and forward taps. The cooking
 * time row shows a label and an hours-and-minutes value. The photo box shows a remote image,
 * decoded bytes or a hint. Each takes an enabled flag that gates clicking and, for the time, also
 * switches the value's colour; what a click does is left to the caller's callback.
 */
package app.recipe.builder

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.image.ui.AsyncImage
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalTypography
import image.source.ImageSource.Url
import no.RecipeImage

/**
 * The recipe's cooking time: its label and the time as hours and minutes; a click opens the time
 * picker while the recipe can be edited.
 */
@Composable
fun CookingTimeRow(modifier: Modifier, hours: Int, minutes: Int, onClick: () -> Unit, enabled: Boolean) {
    // clickable comes before padding, so the vertical 12.dp is part of the tap area; with enabled
    // false the row ignores taps.
    Row(
        modifier = modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.recipe_builder_cooking_time_label),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.body,
        )
        // The string resource formats both numbers in order, so hours 1 and minutes 30 fill its
        // first and second placeholders. The link colour marks the value as tappable only while
        // enabled.
        Text(
            text = stringResource(R.string.recipe_builder_cooking_time_value, hours, minutes),
            color = if (enabled) LocalColors.current.link else LocalColors.current.textPrimary,
            style = LocalTypography.current.bodyBold,
        )
    }
}

/**
 * The recipe's photo: the picked or saved image, or a placeholder asking for one; a click opens the
 * photo drawer (camera or gallery) while the recipe can be edited.
 */
@Composable
fun PhotoPicker(modifier: Modifier, photo: RecipeImage?, enabled: Boolean, onClick: () -> Unit) {
    // clip precedes background and clickable, so the divider fill and the touch ripple both keep
    // the medium rounded shape.
    Box(
        modifier = modifier
            .clip(LocalShapes.current.medium)
            .background(LocalColors.current.divider)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Each photo kind renders differently: a URL is loaded asynchronously, and decoded bytes
        // are drawn directly; both are cropped to fill the box.
        when (photo) {
            is RecipeImage.UrlRecipeImage -> AsyncImage(
                model = Url(photo.url),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            is RecipeImage.LoadedRecipeImage -> {
                // Decoding runs again only when the photo instance changes, not on every
                // recomposition. decodeByteArray returns null for bytes it cannot decode.
                val bitmap = remember(photo) { BitmapFactory.decodeByteArray(photo.data, 0, photo.data.size) }
                // Bytes that cannot be decoded leave only the divider background, with no hint.
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }

            // With no photo yet, an icon and a hint are centred in the box.
            null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    painter = painterResource(R.drawable.ui_ic_photo),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = LocalColors.current.textPrimary,
                )
                Text(
                    text = stringResource(R.string.recipe_builder_photo_hint),
                    modifier = Modifier.padding(top = 8.dp),
                    color = LocalColors.current.textPrimary,
                    style = LocalTypography.current.body,
                )
            }
        }
    }
}
