/*
 * Lays out a full-width column whose children stack top to bottom: a transparent, flat app bar
 * holding only a close control, a full-width decorative image, a text block with a heading, a
 * paragraph and three icon-led rows, and last an elevated surface holding the primary button and
 * its caption. Content keeps no state of its own. It only passes its two callbacks down:
 * onCloseClicked to CloseButtonContent and onTryBundleClicked to RetryButtonContent. Spacing,
 * colours and type come from BlueberryTheme tokens, except the bottom surface's elevation, which
 * comes from Elevations.
 */
package app.bundle

import com.eldevex.albertheijn.R

import app.blueberry.tokens.BlueberryTheme
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import app.ui.theme.Elevations
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object BundleErrorScreen {

    /**
     * The caller's modifier is applied first and fillMaxWidth after it, so a caller can add
     * padding or a background, but the column still fills whatever width it is given.
     */
    @Composable
    fun Content(
        onCloseClicked: () -> Unit,
        onTryBundleClicked: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier.fillMaxWidth()) {
            // The title slot gets the shared empty lambda, so the bar shows only the navigation
            // icon. The transparent background and zero elevation stop it drawing a bar shape or
            // shadow.
            TopAppBar(
                title = ComposableSingletons.emptyContent,
                navigationIcon = { CloseButtonContent(onCloseClicked) },
                backgroundColor = Color.Transparent,
                elevation = 0.dp,
            )
            // A null content description marks the image as decorative for accessibility.
            // FillWidth scales it to the full column width and lets its height follow the image's
            // aspect ratio.
            Image(
                painterResource(2131231135),
                null,
                Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // There is no top padding, so the heading sits directly under the image.
            Column(
                Modifier.fillMaxWidth().padding(
                    start = BlueberryTheme.spacing.spaceS,
                    end = BlueberryTheme.spacing.spaceS,
                    bottom = BlueberryTheme.spacing.spaceS,
                )
            ) {
                Text(
                    text = stringResource(R.string.ml_failed_to_load_bundle_head),
                    color = BlueberryTheme.colors.textPrimary,
                    style = BlueberryTheme.typography.titleLarge,
                )
                Text(
                    text = stringResource(R.string.ml_failed_to_load_bundle_desc1),
                    modifier = Modifier.padding(vertical = BlueberryTheme.spacing.spaceS),
                    color = BlueberryTheme.colors.textPrimary,
                    style = BlueberryTheme.typography.bodyLarge,
                )
                // The three rows below differ only in their string. Each puts the same image
                // before a text that pads itself horizontally and is centred vertically against
                // it.
                Row(
                    Modifier.fillMaxWidth().padding(vertical = BlueberryTheme.spacing.spaceXS),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(painterResource(2131231829), null, contentScale = ContentScale.FillWidth)
                    Text(
                        text = stringResource(R.string.ml_failed_to_load_bundle_desc2),
                        modifier = Modifier.padding(horizontal = BlueberryTheme.spacing.spaceS),
                        color = BlueberryTheme.colors.textPrimary,
                        style = BlueberryTheme.typography.bodyLarge,
                    )
                }
                Row(
                    Modifier.fillMaxWidth().padding(vertical = BlueberryTheme.spacing.spaceXS),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(painterResource(2131231829), null, contentScale = ContentScale.FillWidth)
                    Text(
                        text = stringResource(R.string.ml_failed_to_load_bundle_desc3),
                        modifier = Modifier.padding(horizontal = BlueberryTheme.spacing.spaceS),
                        color = BlueberryTheme.colors.textPrimary,
                        style = BlueberryTheme.typography.bodyLarge,
                    )
                }
                Row(
                    Modifier.fillMaxWidth().padding(vertical = BlueberryTheme.spacing.spaceXS),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(painterResource(2131231829), null, contentScale = ContentScale.FillWidth)
                    Text(
                        text = stringResource(R.string.ml_failed_to_load_bundle_desc4),
                        modifier = Modifier.padding(horizontal = BlueberryTheme.spacing.spaceS),
                        color = BlueberryTheme.colors.textPrimary,
                        style = BlueberryTheme.typography.bodyLarge,
                    )
                }
            }
            // This is the last child, so it sits below all the text. Its elevation sets the button
            // area apart from the content above.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = BlueberryTheme.colors.surface,
                elevation = Elevations.level1,
                content = { RetryButtonContent(onTryBundleClicked) },
            )
        }
    }
}
