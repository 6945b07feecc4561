/*
 * Shows an error screen body in which the info content fills the space above a full-width primary
 * button at the bottom. The resolved error message goes to onShown when it first appears or
 * changes. When the button is pressed, that same message goes to onActionButtonClicked together
 * with the button's label. Retry taps inside the info content go straight to onRetryClick without
 * passing through this function.
 */
package app.gifting.ui

import com.eldevex.albertheijn.R

import android.content.res.Resources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.design.utils.resources
import app.dalvolor.GartaTecErrorScreenViewData
import app.transactions.InfoContent
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.theme3.LocalShapes as LocalAppShapes
import app.ui.theme3.ThemeLocals

@Composable
fun ActionButtonContent(
    viewData: GartaTecErrorScreenViewData,
    onActionButtonClicked: (String, String) -> Unit,
    onRetryClick: (action: String, message: String) -> Unit,
    onShown: (String) -> Unit,
) {
    val resources: Resources = resources()
    // Resolving the message against resources gives plain text, so the same string can be shown,
    // reported to onShown and passed to the click callback.
    val message = viewData.errorMessage.resolve(resources)
    // The label is read once here, so the text drawn on the button is exactly the first argument
    // the click callback reports.
    val buttonText = stringResource(R.string.executable_stemps_failed_try_again_button)

    // Called once per appearance, and again only when the message changes.
    LaunchedEffect(message) {
        onShown(message)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the info content all the height left after the unweighted button is
        // measured, which keeps the button pinned below it.
        InfoContent(
            modifier = Modifier
                .weight(1f),
            viewData = viewData,
            onRetry = onRetryClick
        )
        // The button is always enabled and uses the large spacing above it and the medium spacing
        // on its other three sides, all read from the theme.
        AppiePrimaryButton(
            onClick = { onActionButtonClicked(buttonText, message) },
            modifier = Modifier
                .padding(
                    start = ThemeLocals.spacings.current.medium(),
                    top = ThemeLocals.spacings.current.large(),
                    end = ThemeLocals.spacings.current.medium(),
                    bottom = ThemeLocals.spacings.current.medium()
                )
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Bottom),
            enabled = true,
            shape = LocalAppShapes.current.button,
            content = {
                Text(
                    text = buttonText,
                    overflow = TextOverflow.Ellipsis,
                    style = ThemeLocals.typography.current.button()
                )
            }
        )
    }
}
