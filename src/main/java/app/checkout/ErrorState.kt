/*
 * Shows a full-screen checkout error: an illustration, a resolved title and description, and a
 * retry button pinned near the bottom. The retry button hands back the PaymentAction carried by
 * the DctError state, so the caller decides what to rerun. Vertical placement comes from two
 * weighted spacers rather than fixed offsets, so the layout adapts to screen height.
 */
package app.checkout

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.checkout.overview2.ContentState
import app.checkout.payment.PaymentAction
import app.ui.components.PrimaryButton
import app.design.utils.resources
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

@Composable
internal fun ErrorState(contentState: ContentState.DctError, onRetryClicked: (PaymentAction) -> Unit) {
    Column(
        modifier = Modifier
            .padding(LocalSpacings.current.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With weights 0.25 and 1, the free height splits 1:4: on 500dp of free space, 100dp goes
        // above the image and 400dp below the description.
        Spacer(modifier = Modifier.fillMaxWidth().weight(0.25f))
        Image(
            painter = painterResource(id = R.drawable.generic_error),
            contentDescription = null,
            modifier = Modifier.height(200.dp),
        )
        Spacer(modifier = Modifier.height(LocalSpacings.current.small))
        // Title and description are UiText-like values resolved against the current resources at
        // composition time.
        Text(
            text = contentState.errorMessage.resolve(resources()),
            style = LocalTypography.current.title,
            modifier = Modifier.padding(vertical = LocalSpacings.current.medium),
            textAlign = TextAlign.Center,
        )
        // The description is capped at 280dp wide so long text wraps into a narrow centered block.
        Text(
            text = contentState.errorDescription.resolve(resources()),
            modifier = Modifier.widthIn(max = 280.dp),
            style = LocalTypography.current.body,
            textAlign = TextAlign.Center,
        )
        // Takes the larger share of free space, pushing the button toward the bottom.
        Spacer(Modifier.fillMaxWidth().weight(1f))
        // The outer full-width box lets the inner width-capped box be centered on wide screens.
        Box(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .widthIn(max = dimensionResource(2131165625))
                    .align(Alignment.Center)
            ) {
                // The padding sits inside fillMaxWidth, so it shrinks the button within the capped
                // width.
                PrimaryButton(
                    onClick = { onRetryClicked(contentState.retry) },
                    modifier = Modifier.fillMaxWidth()
                        .padding(LocalSpacings.current.large),
                ) {
                    Text(text = stringResource(R.string.retry))
                }
            }
        }
    }
}
