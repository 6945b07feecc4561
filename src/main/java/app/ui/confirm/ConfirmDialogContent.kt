/*
 * Lays out the confirmation dialog body as one centered column: a tick icon, an accent-colored
 * title, a centered body text and a primary button, with theme-driven spacing between them.
 * Clicking the button only calls the callback supplied by the caller, which decides whether to
 * dismiss.
 */
package app.ui.confirm

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme3.ThemeLocals
import app.ui.components.PrimaryButton as AppiePrimaryButton

@Composable
fun ConfirmDialog(onConfirmButtonClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(all = ThemeLocals.spacings.current.dialogPadding()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is decorative, so its contentDescription is null and screen readers skip it.
        Image(
            painter = painterResource(R.drawable.ic_tick_circle),
            contentDescription = null,
        )

        // Section spacing separates the icon from the text and, further down, the text from the
        // button, while the smaller text spacing sits between title and body.
        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.sectionSpacing()))

        Text(
            text = stringResource(R.string.confirmation_dialog_title),
            color = ThemeLocals.colors.current.accent(),
            style = ThemeLocals.typography.current.title(),
        )

        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.textSpacing()))

        Text(
            text = stringResource(R.string.confirmation_dialog_body),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.body(),
        )

        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.sectionSpacing()))

        AppiePrimaryButton(
            onClick = onConfirmButtonClick,
            content = ConfirmButtonContent.primaryButtonContent,
        )
    }
}
