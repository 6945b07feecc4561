/*
 * Draws a clickable popup card: a text row above a fixed-height image, with a headline title and a
 * round icon in its corner. The title string is the impression key and the value passed to both
 * onImpression and onClick. The body text comes from the PopupText case and is also the icon's
 * content description.
 */
package belbetor.popups

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.ThemeLocals.spacings as LocalAppSizes
import app.ui.theme3.LocalTypography as LocalAppTypography
import app.ui.textlink.TextLinkRow
import app.ui.theme3.LocalShapes as LocalAppShapes
import app.util5.impression
import com.google.android.gms.internal.pal.C7_2

internal object BelbeTorPopupContent {
    /**
     * Sets the height, in dp, of the image box below the text row.
     */
    const val popupWidth = 220f

    @Composable
    fun showPopup(
        modifier: Modifier,
        data: PopupText,
        onImpression: ((String) -> Unit)?,
        onClick: (String) -> Unit,
    ) {
        // Resolved once and reused for the impression key, both callbacks and the headline over
        // the image.
        val title = stringResource(2131952638)
        // The whole column, text row and image together, is one click target and reports
        // impressions keyed by title; with a null onImpression the impression block does nothing.
        Column(
            modifier
                .impression(title) { onImpression?.invoke(title) }
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onClick(title) }
                .padding(vertical = LocalAppSizes.current.verticalPadding)
        ) {
            // Localized text is resolved against the current resources, and Empty falls back to a
            // fixed string resource, so every case yields a string.
            val text = when (data) {
                is PopupText.Localized -> data.text.resolve(resources())
                PopupText.Empty -> stringResource(2131952637)
            }
            TextLinkRow(Modifier, text = text, content = {})
            // Box stacks its children so that later ones draw over earlier ones, which keeps the
            // image behind the title and the icon.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = C7_2.a())
                    .height(popupWidth.dp)
            ) {
                // Cropped to fill the whole box and clipped to the theme's card shape.
                AsyncImage(
                    ImageSource.Resource(2131231880),
                    modifier = Modifier.fillMaxSize().clip(LocalAppShapes.current.card),
                    contentScale = ContentScale.Crop,
                    placeholderResId = 2131232297,
                    fallbackResId = 2131232001,
                )
                // The title is limited to 55% of the box width and pinned to the top start, so it
                // stays clear of the icon at the bottom end.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth(0.55f)
                        .padding(LocalAppSizes.current.contentPadding)
                        .align(Alignment.TopStart),
                    color = LocalAppColors.current.textOnImage,
                    style = LocalAppTypography.current.headlineLarge
                )
                // Round close icon in the bottom end corner of the image
                Image(
                    painter = painterResource(2131231863),
                    contentDescription = text,
                    modifier = Modifier
                        .padding(
                            end = LocalAppSizes.current.contentPadding,
                            bottom = LocalAppSizes.current.contentPadding
                        )
                        .align(Alignment.BottomEnd)
                        .clip(CircleShape)
                        .background(Color.LightGray)
                        .padding(LocalAppSizes.current.iconPadding)
                )
            }
        }
    }
}
