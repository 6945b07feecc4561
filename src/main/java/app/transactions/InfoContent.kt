/*
 * Renders a centred error screen from GartaTecErrorScreenViewData. It resolves the message,
 * campaign name and description against the current resources, shows the stamp image and campaign
 * name through TwoLineText, then the message and description, and adds a retry link when showRetry
 * is set. onClose receives the resolved message as soon as it is displayed, and onRetry receives
 * the button label together with that message.
 */
package app.transactions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme5.AppTheme
import app.ui.theme3.ThemeLocals
import app.design.utils.resources
import app.gifting.ui.TwoLineText
import app.dalvolor.GartaTecErrorScreenViewData
import app.ui.components.TextLinkButton as AppieTextButton
import com.eldevex.albertheijn.R

@Composable
fun InfoContent(
    modifier: Modifier = Modifier,
    viewData: GartaTecErrorScreenViewData,
    onRetry: (String, String) -> Unit,
    onClose: (String) -> Unit = {}
) {
    // Resolving to a plain String gives the effect below a stable key, so the effect restarts only
    // when the displayed text actually changes.
    val errorMessage = viewData.errorMessage.resolve(resources())
    // This runs once per message, not on every recomposition, so the close callback is called once
    // with the message.
    LaunchedEffect(errorMessage) {
        onClose(errorMessage)
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = AppTheme.spacing.extraExtraLarge,
                top = AppTheme.spacing.extraLarge,
                end = AppTheme.spacing.extraExtraLarge,
                bottom = AppTheme.spacing.extraExtraLarge
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TwoLineText(
            viewData.stampImageUrl,
            viewData.campaignName.resolve(resources()),
            110f,
            85f
        )
        Text(
            text = errorMessage,
            modifier = Modifier.padding(top = AppTheme.spacing.small, bottom = AppTheme.spacing.large),
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
        Text(
            text = viewData.errorDescription.resolve(resources()),
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        if (viewData.showRetry) {
            // The label is read once here, so the exact text shown on the button is also the text
            // onRetry reports.
            val actionButtonTextValue = stringResource(R.string.mgm_try_again_button)
            // A transparent container makes the retry action look like a text link under the
            // description.
            AppieTextButton(
                onClick = { onRetry(actionButtonTextValue, errorMessage) },
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.Transparent
            ) {
                Text(
                    actionButtonTextValue,
                    color = ThemeLocals.colors.current.primary,
                    style = ThemeLocals.typography.current.button
                )
            }
        }
    }
}
