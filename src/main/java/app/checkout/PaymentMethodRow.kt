/*
 * Draws one payment option row, with a weighted label area that takes the remaining width and a
 * circular icon at the end, both vertically centered. The click handler hands the displayed option
 * back to the callback, so the caller learns which option was chosen without tracking rows itself.
 */
package app.checkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.checkout.overview2.ActionComponentViewData as PaymentOption
import ui.modifier.clickableIf
import ui.tagging.rememberStringResolver
import app.ui.theme3.ThemeLocals

@Composable
fun ShowPaymentMethodRow(
    paymentMethod: PaymentOption,
    onPaymentMethodClicked: (PaymentOption) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clickableIf { onPaymentMethodClicked(paymentMethod) }
            .padding(ThemeLocals.spacings.current.large)
            .heightIn(min = ThemeLocals.spacings.current.medium), verticalAlignment = Alignment.CenterVertically
    ) {
        ShowIcon(
            modifier = Modifier.weight(1f),
            paymentMethod = paymentMethod,
            true
        )
        // The content description comes from the option's description text, so screen readers
        // announce which option the icon stands for.
        Image(
            painter = painterResource(id = paymentMethod.getIconRes()),
            contentDescription = paymentMethod.getDescription().asString(rememberStringResolver()),
            modifier = Modifier.clip(CircleShape)
        )
    }
}
