/*
 * Renders the payment section of the checkout overview: a title, then an optional card-style
 * payment method row and an optional wallet section. Both parts are nullable in the overview
 * state, so the section can show one, both or only the title. A divider is drawn only when both
 * are present, so a lone option never gets a stray separator.
 */
package app.checkout

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.checkout.overview2.ContentState
import app.checkout.overview2.ActionComponentViewData as PaymentOption
import app.checkout.overview2.WalletPayment
import app.ui.compose.sectionModifier
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

@Composable
fun PaymentMethods(
    contentState: ContentState.ShowOverview,
    onPaymentMethodClicked: (PaymentOption) -> Unit,
    onWalletClicked: (WalletPayment) -> Unit,
    modifier: Modifier,
) {
    // Medium top padding goes onto the caller's modifier before sectionModifier wraps it, and
    // large top padding is added after, inside the section.
    Column(
        modifier = sectionModifier(modifier.padding(top = LocalSpacings.current.medium))
            .padding(top = LocalSpacings.current.large),
    ) {
        Text(
            text = stringResource(R.string.payment_methods_title),
            modifier = Modifier.padding(horizontal = LocalSpacings.current.large),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.sectionTitle,
        )
        contentState.paymentMethod?.let {
            ShowPaymentMethodRow(
                paymentOption = it,
                onPaymentMethodClicked = onPaymentMethodClicked,
            )
        }
        val walletMethod = contentState.walletPayment
        val paymentMethod = contentState.paymentMethod
        // Covers all four cases: both present gives row, divider, wallet; either alone gives no
        // divider; neither gives just the title.
        if (paymentMethod != null && walletMethod != null) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = LocalSpacings.current.large),
                color = LocalColors.current.divider,
            )
        }
        if (walletMethod != null) {
            WalletSection(walletPayment = walletMethod, onWalletClicked = onWalletClicked)
        }
    }
}
