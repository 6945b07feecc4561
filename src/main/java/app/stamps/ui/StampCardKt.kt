/*
 * Renders a card row with a leading image, a title and a secondary description taken from resource
 * ids, and a trailing image at the far end. StampCard wraps StampCardContent in a themed surface,
 * adds a press-scale effect and forwards clicks. StampCardContent can also be used alone without
 * any click handling.
 */
package app.stamps.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.design.utils.pressScale
import app.ui.components.Surface
import app.ui.theme3.ThemeLocals

@Composable
internal fun StampCard(
    textLabel: Int,
    description: Int,
    resultIcon: Int,
    onCardClick: () -> Unit,
    tooltip: PaddingValues,
    stampbookHasIssue: Modifier = Modifier,
) {
    // The modifier parameter is chained with pressScale(onCardClick), which receives the click
    // callback, so whatever the caller passes applies to the whole surface.
    Surface(
        modifier = stampbookHasIssue.pressScale(onCardClick),
        color = ThemeLocals.colors.current.surfaceSecondary(),
    ) {
        StampCardContent(textLabel, description, resultIcon, tooltip)
    }
}

@Composable
fun StampCardContent(
    textLabel: Int,
    description: Int,
    resultIcon: Int,
    tooltip: PaddingValues,
) {
    Row(
        modifier = Modifier
            .padding(tooltip)
            .padding(vertical = ThemeLocals.sizes.current.small)
            .fillMaxWidth(),
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Both images pass null content descriptions, so screen readers rely on the two texts.
            Image(
                painterResource(resultIcon),
                contentDescription = null,
            )
            Column(modifier = Modifier.padding(start = ThemeLocals.sizes.current.medium)) {
                Spacer(modifier = Modifier.height(ThemeLocals.sizes.current.tiny))
                Text(stringResource(textLabel), style = ThemeLocals.typography.current.labelLarge())
                Spacer(modifier = Modifier.height(ThemeLocals.sizes.current.small))
                Text(
                    stringResource(description),
                    color = ThemeLocals.colors.current.textSecondary(),
                    style = ThemeLocals.typography.current.bodyMedium(),
                )
            }
            // A weighted spacer takes all remaining width, which pushes the trailing image to the
            // row's end however short the texts are.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painterResource(2131231863),
                contentDescription = null,
                modifier = Modifier.padding(top = ThemeLocals.sizes.current.medium),
            )
        }
    }
}
