/*
 * Wraps the shared filled primary button as a full-width confirm button whose label is resolved
 * from a UiText and drawn in the theme's on-primary colour.
 */
package app.address.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.label.text.UiText
import app.ui.components.PrimaryButton as FilledPrimaryButton
import app.ui.theme3.ThemeLocals.colors
import app.ui.theme3.ThemeLocals.spacings
import com.google.android.gms.internal.pal.C7_2

@Composable
fun PrimaryButton(
    buttonText: UiText,
    enabled: Boolean,
    onButtonPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then padding, then fillMaxWidth, so the button fills
    // the width left after the horizontal inset.
    FilledPrimaryButton(
        onClick = onButtonPressed,
        modifier = modifier
            .padding(horizontal = C7_2.a(), vertical = spacings.current.contentSpacing())
            .fillMaxWidth(),
        enabled = enabled,
        content = {
            Text(
                text = buttonText.resolve(resources()),
                color = colors.current.onPrimary(),
            )
        },
    )
}
