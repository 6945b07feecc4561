/*
 * Draws a full-width clickable row made of an 80dp image from a drawable resource, a title and a
 * secondary line from string resources, and a trailing arrow icon. Tapping anywhere in the row,
 * padding included, calls onClick.
 */
package app.cookbook.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import image.source.ImageSource
import app.ui.theme3.ThemeLocals

@Composable
fun emptyState(onClick: () -> Unit) {
    // clickable comes before padding in the modifier chain, so the padded margin around the
    // content also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(onClick = onClick)
            .padding(
                horizontal = ThemeLocals.LocalDimens.current.contentPadding,
                vertical = ThemeLocals.LocalDimens.current.contentPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is cropped to a fixed 80dp square and aligned top-center, so a taller drawable
        // keeps its upper part visible.
        AsyncImage(
            model = ImageSource.Resource(R.drawable.ic_guys),
            modifier = Modifier.size(80.dp),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives the text column all the width left after the fixed image and the icon,
        // so long text wraps instead of pushing the arrow off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = ThemeLocals.LocalDimens.current.contentPadding)
        ) {
            Text(
                text = stringResource(R.string.dialog_content_connection),
                style = ThemeLocals.LocalTypography.current.titleMedium,
                color = ThemeLocals.LocalColors.current.textPrimary()
            )

            // The inner padding on top separates this secondary line from the title above it.
            Text(
                text = stringResource(R.string.dialog_text_connection),
                modifier = Modifier.padding(top = ThemeLocals.LocalDimens.current.innerPadding),
                color = ThemeLocals.LocalColors.current.textSecondary(),
                style = ThemeLocals.LocalTypography.current.bodyMedium
            )
        }

        // A null contentDescription marks the arrow as decorative, so accessibility services skip
        // it and read only the texts.
        Icon(
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = null,
            modifier = Modifier.padding(ThemeLocals.LocalDimens.current.innerPadding),
        )
    }
}
