/*
 * Lays out a privacy notice as a vertical column: an icon beside the title, the body text, and a
 * full-width primary button whose click calls the caller's dismiss callback. Title and body are
 * RawString values resolved against the current resources, and spacing and typography come from
 * the theme locals.
 */
package app.privacy.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.resources
import app.label.text.RawString
import app.ui.components.ButtonVariant
import app.ui.components.SpacerComposables
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals

/**
 * The caller's modifier applies only to the outer Column; the inner elements use their own
 * modifiers.
 */
@Composable
fun showPrivacyDialog(
    modifier: Modifier = Modifier,
    title: RawString,
    body: RawString,
    onDismissed: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so contentDescription is null and accessibility services
            // skip it.
            Image(
                painter = painterResource(id = 2131232005),
                contentDescription = null,
            )
            Text(
                text = title.resolve(resources()),
                modifier = Modifier.padding(start = ThemeLocals.spacings.current.spacingLarge()),
                style = ThemeLocals.typography.current.labelSmall(),
            )
        }
        // Equal large gaps separate the header, the body and the button.
        SpacerComposables.heightSpacer(size = ThemeLocals.spacings.current.spacingLarge())
        Text(
            text = body.resolve(resources()),
            style = ThemeLocals.typography.current.headlineLarge(),
        )
        SpacerComposables.heightSpacer(size = ThemeLocals.spacings.current.spacingLarge())
        // This composable keeps no visibility state of its own, so dismissal depends entirely on
        // onDismissed.
        TypedButton(
            variant = ButtonVariant.PRIMARY,
            onClick = onDismissed,
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            content = PrivacyComposables.dismissButton,
        )
    }
}
