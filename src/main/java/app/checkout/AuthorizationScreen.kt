/*
 * Lays out a full-height authorization prompt: a header with a centered banner image and an
 * overlaid back button, then a centered title, an HTML-formatted description and a caption, and
 * finally one action button pinned to the bottom inside an elevated surface. The screen holds no
 * state; it only forwards the back tap to onBackPressed and the button tap to
 * onAuthorizationAction. Header height depends on screenSize, and a weighted spacer takes up the
 * leftover height so the button stays at the bottom.
 */
package app.checkout

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.text.HtmlCompat
import app.ui.components.PrimaryButton
import elevation.BottomBarElevation
import androidx.compose.ui.res.dimensionResource
import app.design.utils.toAnnotatedString
import app.windowsize.ScreenSize
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

@Composable
fun AuthorizationScreen(
    screenSize: ScreenSize,
    onAuthorizationAction: () -> Unit,
    onBackPressed: () -> Unit,
) {
    Column {
        // XSmall screens give the header only the banner's own height plus bottom padding; every
        // other size reserves 40% of the column's height, so with 800dp available the header is
        // 320dp tall.
        val width =
            if (screenSize ==
                ScreenSize.XSmall
            ) {
                Modifier.fillMaxWidth().padding(bottom = LocalSpacing.current.medium)
            } else {
                Modifier.fillMaxWidth().fillMaxHeight(0.4f)
            }
        Box(
            modifier = width,
        ) {
            // ContentScale.None keeps the banner at its drawable size instead of scaling it to the
            // header, and Alignment.Center centers it in the box.
            Image(
                painter = painterResource(R.drawable.ic_authorization_banner),
                contentDescription = null,
                modifier =
                    Modifier.align(
                        Alignment.Center,
                    ),
                contentScale = ContentScale.None,
            )
            // Declared after the image, so it is drawn on top of it, at the Box's default
            // top-start position.
            IconButton(
                onClick = onBackPressed,
                modifier = Modifier.padding(LocalSpacing.current.medium),
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
        }
        // Shared by all three texts: capped width, centered in the column.
        val textModifier =
            Modifier
                .widthIn(max = dimensionResource(R.dimen.authorization_button_max_width))
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = LocalSpacing.current.large)
        Text(
            text = stringResource(R.string.title_authorization_screen),
            modifier = textModifier,
            color = LocalColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.title,
        )
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(LocalSpacing.current.medium),
        )
        // The string resource may carry HTML markup; compact mode parses it into spanned text,
        // which toAnnotatedString turns into styled text that Compose can render. Unlike the
        // title, this text and the caption set no color, so their color comes from the style or
        // the surrounding content color.
        Text(
            text =
                HtmlCompat.fromHtml(
                    stringResource(R.string.description_authorization_screen),
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                ).toAnnotatedString(),
            modifier = textModifier,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body,
        )
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(LocalSpacing.current.small),
        )
        Text(
            text = stringResource(R.string.caption_authorization_screen),
            modifier = textModifier,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.caption,
        )
        // Weight 1 gives this spacer all the height left after the other children, pushing the
        // button surface to the bottom; when the content already fills the column, it shrinks to
        // nothing.
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
        )
        Surface(
            color = LocalColors.current.surface,
            shadowElevation = BottomBarElevation,
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The outer full-width box gives room to center in; this inner box caps the button
                // at the same max width as the texts.
                Box(
                    modifier =
                        Modifier
                            .widthIn(max = dimensionResource(R.dimen.authorization_button_max_width))
                            .align(Alignment.Center),
                ) {
                    // Padding comes after fillMaxWidth, so the margin is taken from inside the
                    // capped width.
                    PrimaryButton(
                        onAuthorizationAction,
                        Modifier.fillMaxWidth().padding(LocalSpacing.current.medium),
                    ) {
                        Text(text = stringResource(R.string.action_authorization_screen))
                    }
                }
            }
        }
    }
}
