/*
 * Renders the DCT bank selection screen: a header with a back button and bank artwork, a title and
 * hint, a help row that opens the DCT FAQ section, and then one tappable row per entry in
 * viewData.banks. BankScreen owns the layout and passes onBankClicked unchanged into each
 * BankItem, which reports a tap as PaymentMethod.DCT plus that bank's issuerId. The whole column
 * scrolls as one piece. Styling mixes ThemeLocals values with the get*Tokens() helpers.
 */
package app.bank.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import payment.model.PaymentMethod
import app.ui.components.AppTopBar
import app.ui.components.BackButton
import app.theme5.getBrandColors
import app.theme5.getIconTokens
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.ui.theme3.ThemeLocals
import app.image.ui.AsyncImage
import checkout.orderoverview.faq.FaqSection
import payment.ui.BankViewData
import payment.ui.BankListState.DctBanks
import image.source.ImageSource

@Composable
internal fun BankItem(
    modifier: Modifier = Modifier,
    bank: BankViewData,
    onBankClicked: (PaymentMethod, Int) -> Unit
) {
    // Clickable comes before padding, so the padded area is part of the touch target and ripple.
    // The semantics merge comes last, which makes the row one accessibility node announced by
    // bank.name, with the Button role from clickable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button
            ) {
                // The click always reports PaymentMethod.DCT; the bank is told apart only by
                // issuerId, so the callback must use that id to pick the issuer.
                onBankClicked(PaymentMethod.DCT, bank.issuerId)
            }
            .padding(ThemeLocals.spacings.current.contentPadding)
            .semantics(mergeDescendants = true) {
                contentDescription = bank.name
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            ImageSource.Url(url = bank.image),
            Modifier.size(ThemeLocals.spacings.current.imageSize)
        )

        // weight(1f) takes the width left after the logo and chevron, so long names wrap here and
        // the chevron stays at the trailing edge.
        Text(
            text = bank.name,
            Modifier
                .weight(1f)
                .padding(horizontal = ThemeLocals.spacings.current.contentPadding),
            color = ThemeLocals.colors.current.onSurface,
            style = ThemeLocals.typography.current.bodyMedium
        )
        // Decorative chevron: a null contentDescription keeps it out of the merged label.
        Icon(
            painter = painterResource(ThemeLocals.icons.current.trailingIcon().resId),
            contentDescription = null,
            tint = ThemeLocals.colors.current.onSurface
        )
    }
}

@Composable
fun BankScreen(
    viewData: DctBanks,
    onBackPressed: () -> Unit,
    onFaqClicked: (FaqSection) -> Unit,
    onBankClicked: (PaymentMethod, Int) -> Unit
) {
    // nestedScroll sits outside verticalScroll, so scroll deltas from this column pass through the
    // interop connection to a View-based parent. Because a plain Column is scrolled rather than a
    // lazy list, every bank row is composed at once.
    Column(
        Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
    ) {
        // The bar and the artwork are stacked in one Box. The bar has a transparent background and
        // zero elevation, so it adds no band or shadow, and the image is drawn after it, centered
        // in the Box.
        Box {
            AppTopBar(
                title = {},
                navigationIcon = { BackButton(onBackPressed) },
                backgroundColor = Color.Transparent,
                elevation = 0
            )
            Image(
                painter = painterResource(id = R.drawable.bank),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(getSpacingTokens().spacingMedium)
            )
        }
        Text(
            stringResource(R.string.select_your_bank),
            Modifier.padding(horizontal = getSpacingTokens().screenPadding),
            color = getBrandColors().onSurface,
            style = getTypographyTokens().headlineSmall
        )
        Spacer(Modifier.height(getSpacingTokens().spacingSmall))
        Text(
            text = stringResource(R.string.bank_payment_problems),
            Modifier.padding(horizontal = getSpacingTokens().screenPadding),
            color = getBrandColors().onSurfaceVariant,
            style = getTypographyTokens().bodyMedium
        )
        // Padding comes before clickable, so the ripple and touch area cover only the text and
        // arrow, not the screen margins. heightIn keeps the row at least spacingMedium tall even
        // when the text is shorter.
        Row(
            modifier = Modifier.padding(horizontal = getSpacingTokens().screenPadding)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button
                ) {
                    onFaqClicked(FaqSection.DCT)
                }
                .heightIn(min = getSpacingTokens().spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(getSpacingTokens().itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.help),
                color = getBrandColors().primary,
                style = getTypographyTokens().titleMedium
            )
            Icon(
                painter = painterResource(getIconTokens().arrowRight.resId),
                contentDescription = null,
                tint = getBrandColors().primary

            )
        }

        Spacer(Modifier.height(getSpacingTokens().spacingMedium))
        Text(
            text = stringResource(R.string.select_payment_link),
            Modifier.padding(
                start = getSpacingTokens().contentPadding,
                end = getSpacingTokens().contentPadding,
                bottom = getSpacingTokens().spacingSmall
            ),
            color = getBrandColors().onSurface,
            style = getTypographyTokens().titleMedium
        )

        // A divider follows every row, the last one included. An empty banks list leaves only the
        // header, texts and help row.
        for (bank in viewData.banks) {
            BankItem(
                bank = bank,
                onBankClicked = onBankClicked
            )
            HorizontalDivider(
                color = ThemeLocals.colors.current.divider,
                modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.contentPadding)
            )
        }
    }
}
