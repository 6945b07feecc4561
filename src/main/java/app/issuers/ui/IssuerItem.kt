/*
 * Draws one tappable row for a payment option: a small leading gap, the option's logo loaded from
 * its URL, then its name. Tapping anywhere on the row hands that same option back through
 * onIssuerClicked.
 */
package app.issuers.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.image.ui.AsyncImage
import app.ui.theme3.ThemeLocals
import image.source.ImageSource
import payment.model.PaymentOption

@Composable
internal fun IssuerItem(
    modifier: Modifier,
    issuer: PaymentOption,
    onIssuerClicked: (PaymentOption) -> Unit
) {
    // The caller's modifier comes first, so the list's fillMaxWidth widens the tap area to the
    // full row. The row is at least spacingMedium tall and centres its children vertically.
    Row(
        modifier = modifier
            .heightIn(min = ThemeLocals.dimens.current.spacingMedium)
            .clickable { onIssuerClicked.invoke(issuer) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(ThemeLocals.dimens.current.spacingSmall))
        // The logo is a square, spacingSmall on each side, the same size as the leading gap and
        // the text's horizontal padding.
        AsyncImage(
            ImageSource.Url(issuer.logoUrl),
            modifier = Modifier.size(ThemeLocals.dimens.current.spacingSmall)
        )
        Text(
            text = issuer.name,
            style = ThemeLocals.typography.current.bodyLarge,
            modifier = Modifier.padding(horizontal = ThemeLocals.dimens.current.spacingSmall),
        )
    }
}
