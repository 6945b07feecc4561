/*
 * Renders a campaign button whose look and behaviour follow a CampaignInfo state. RetryButton
 * reads the variant from the state, enables the button only for Idle and Retry, and routes clicks
 * to the retry or the regular callback. It fills the button with a spinner, the state's text, or
 * the text plus a trailing icon. ErrorMessage draws that text from the current resources and
 * ellipsizes it.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.label.text.UiText
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography

@Composable
fun RetryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onRetryClicked: () -> Unit,
    shape: CornerBasedShape = LocalShapes.current.button,
    viewData: CampaignInfo,
    compact: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
) {
    val buttonType = viewData.buttonType
    // Clicks are only accepted while the button is idle or offers a retry
    val enabled = !(viewData is CampaignInfo.Disabled) && !(viewData is CampaignInfo.Loading)

    // In the retry state a click triggers the retry callback instead of the regular one
    val onButtonClick = remember(viewData, onRetryClicked, onClick) {
        {
            // Because viewData is a remember key, the lambda is rebuilt on each state change and
            // tests the current state rather than a stale one.
            if (viewData is CampaignInfo.Retry) onRetryClicked() else onClick()
        }
    }

    TypedButton(
        variant = buttonType,
        onClick = onButtonClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
    ) {
        val displayContent = viewData
        // Exhaustive over the sealed states, so a new CampaignInfo subtype will not compile until
        // it gets a branch here.
        when (displayContent) {
            is CampaignInfo.Loading -> {
                // Loading has no text, so a 16dp spinner is the only content.
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = LocalColors.current.progressIndicator,
                    strokeWidth = 2.dp,
                )
            }
            is CampaignInfo.Idle -> {
                ErrorMessage(
                    text = displayContent.text,
                    maxLines = maxLines,
                )
            }
            is CampaignInfo.Disabled -> {
                // Disabled still shows its text, and only clicks are blocked through enabled.
                ErrorMessage(
                    text = displayContent.text,
                    maxLines = maxLines,
                )
            }
            is CampaignInfo.Retry -> {
                ErrorMessage(
                    text = displayContent.text,
                    maxLines = maxLines,
                )
                // Only Retry adds this trailing 16dp icon after its text, spaced by iconSpacing.
                Icon(
                    painter = painterResource(2131232308),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = LocalDimens.current.iconSpacing)
                        .size(16.dp),
                )
            }
        }
    }
}

@Composable
fun ErrorMessage(
    text: UiText,
    maxLines: Int,
) {
    // With the default maxLines of Int.MAX_VALUE the text wraps with no line limit, and smaller
    // values cut it with an ellipsis.
    Text(
        text = text.resolve(LocalContext.current.resources),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = LocalTypography.current.buttonText,
    )
}
