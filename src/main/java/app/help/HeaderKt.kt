/*
 * Draws a centered header stack: the app logo, then a title, then a subtitle, separated by a small
 * and then a medium spacer. Both texts are UiText values resolved against the current resources
 * during composition. The title uses the primary text color with titleMedium, while the subtitle
 * uses the secondary color with headlineLarge. Every child is centered horizontally, and the
 * column packs its content at the top.
 */
package app.help

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

@Composable
internal fun titleSubtitle(
    modifier: Modifier = Modifier,
    title: UiText,
    subtitle: UiText
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is decorative: a null contentDescription makes accessibility services skip it.
        Image(
            painter = painterResource(
                id = R.drawable.ic_logo
            ),
            contentDescription = null,
        )
        Spacer(
            modifier = Modifier.height(
                height = ThemeLocals.spacings.current.spaceSmall()
            )
        )
        // TextAlign.Center keeps wrapped lines centered as well as the block itself.
        Text(
            text = title.resolve(
                resources = resources()
            ),
            color = ThemeLocals.colors.current.textPrimary(),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.titleMedium()
        )
        Spacer(
            modifier = Modifier.height(
                height = ThemeLocals.spacings.current.spaceMedium()
            )
        )
        Text(
            text = subtitle.resolve(
                resources = resources()
            ),
            color = ThemeLocals.colors.current.textSecondary(),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.headlineLarge()
        )
    }
}
