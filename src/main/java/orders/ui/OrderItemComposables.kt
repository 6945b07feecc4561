/*
 * Draws one order item as a 155dp-wide pressable card: first a cropped remote image 96dp high with
 * placeholder and error drawables, then a one-line title and, only when present, a one-line
 * subtitle. The theme's medium spacing serves both as the card's bottom padding and as the gap
 * under the image. The onClick callback is handed to pressScale on the whole column, so the image
 * and the text share one press target.
 */
package orders.ui

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme5.AppTheme
import app.design.utils.pressScale
import ixnobex.SelroRaItem
import app.image.ui.AsyncImage as RemoteImage
import image.source.ImageSource
import app.ui.theme3.ThemeLocals

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun showOrderItem(
    modifier: Modifier,
    item: SelroRaItem,
    onClick: () -> Unit
) {
    // The spacing is read once, so the bottom padding and the gap under the image always stay
    // equal.
    val spacing = ThemeLocals.SpacingLocal.current.spacingMedium()
    Column(
        modifier = modifier
            .padding(bottom = spacing)
            .width(155.dp)
            .wrapContentHeight()
            .pressScale { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The box and the image share this modifier, so both fill the width, stay 96dp high and
        // clip to the theme's small shape.
        val imageModifier = Modifier
            .fillMaxWidth()
            .height(96.dp)
            .clip(AppTheme.LocalAppSizes.current.small)

        BoxWithConstraints(
            modifier = imageModifier,
            contentAlignment = Alignment.Center,
        ) {
            // Crop fills the 96dp frame while keeping the aspect ratio, cutting off whatever
            // overflows.
            RemoteImage(
                model = ImageSource.Url(item.imageUrl),
                modifier = imageModifier,
                contentScale = ContentScale.Crop,
                placeholderResId = R.drawable.bg_placeholder_item,
                fallbackResId = R.drawable.ic_error_placeholder,
            )
        }

        Spacer(modifier = Modifier.height(spacing))

        // A long title is cut to one line and ends with an ellipsis.
        Text(
            text = item.title,
            color = ThemeLocals.LocalColors.current.textPrimary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeLocals.typography.current.bodySmall(),
        )

        // A null subtitle adds no row, which leaves the card one line shorter.
        when (item.subTitle) {
            null -> Unit // We do not show the subtitle.
            else -> Text(
                text = item.subTitle,
                color = ThemeLocals.LocalColors.current.textSecondary(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeLocals.typography.current.bodyMedium(),
            )
        }
    }
}
