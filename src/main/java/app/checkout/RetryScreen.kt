package app.checkout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.checkout.overview2.ContentState
import app.checkout.payment.PaymentAction
import app.design.utils.resources
import app.ui.components.PrimaryButton
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import com.eldevex.albertheijn.R

/**
 * The order overview's screen for a failed card (DCT) payment (stood nowhere; written from DeliveryScreen, its caller):
 * the error's message and description, and a retry that hands back the payment action the error carries.
 */
@Composable
internal fun RetryScreen(
    state: ContentState.DctError,
    onRetryClicked: (PaymentAction) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(LocalSpacing.current.xxl)) {
        Text(
            text = state.errorMessage.resolve(resources()),
            style = LocalTypography.current.headlineLarge(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        Text(
            text = state.errorDescription.resolve(resources()),
            modifier = Modifier.fillMaxWidth().padding(top = LocalSpacing.current.m),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(onClick = { onRetryClicked(state.retry) }, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.common_error_retry))
        }
    }
}
