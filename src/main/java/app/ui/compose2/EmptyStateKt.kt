/*
 * Draws a full-size column with SectionHeader on top and, in the space left beneath it, a centered
 * block of an image and two centered text lines taken from string resources. Colors, spacings and
 * text styles are all read from ThemeLocals composition locals, so the layout follows whatever
 * theme values are provided above it.
 */
package app.ui.compose2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import app.image.ui.AsyncImage
import image.source.ImageSource

@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        SectionHeader()
        // Weight 1f gives this Box all the height the column has left after SectionHeader, so
        // Alignment.Center centers the block in that remaining area, not in the whole screen.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // fillMaxWidth combined with horizontal content padding keeps long text wrapping
            // inside the side margins, while CenterHorizontally centers the image and narrower
            // lines.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = ThemeLocals.spacings.current.contentPadding()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is fixed to a 128 dp square regardless of the resource's own
                // dimensions.
                AsyncImage(
                    ImageSource.Resource(R.drawable.bg_empty),
                    modifier = Modifier.size(128.dp)
                )
                // titleSpacing above the title separates it from the image, and textSpacing
                // separates the second line from the title.
                Text(
                    text = stringResource(R.string.address_error_nothing_found_title),
                    modifier = Modifier.padding(top = ThemeLocals.spacings.current.titleSpacing()),
                    color = ThemeLocals.colors.current.textColor(),
                    textAlign = TextAlign.Center,
                    style = ThemeLocals.typography.current.labelLarge()
                )
                Text(
                    text = stringResource(R.string.address_search_empty_info),
                    modifier = Modifier.padding(top = ThemeLocals.spacings.current.textSpacing()),
                    color = ThemeLocals.colors.current.textColor(),
                    textAlign = TextAlign.Center,
                    style = ThemeLocals.typography.current.headlineLarge()
                )
            }
        }
    }
}
