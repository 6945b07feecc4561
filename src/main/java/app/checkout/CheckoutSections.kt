/*
 * Compose building blocks for a checkout screen: an elevated footer, a submit button that drops
 * quick repeat taps, a label-and-amount row, a row of linked texts with an optional tappable
 * image, and a price header with an optional refund tooltip. Every display string arrives as
 * UiText and is resolved with resources() during composition. Callbacks pass straight from
 * parameters to click handlers, so none of these composables hold business state. The only local
 * state is the submit button's last click time and the price header's tooltip visibility.
 */
package app.checkout

import android.os.SystemClock
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.blueberry.tokens.SpacingTokens
import app.checkout.overview2.PaymentNote
import app.checkout.overview2.SubmitViewData
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens as LocalDimensions
import app.ui.theme3.LocalTypography
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.components.LinkifiedText
import app.ui.theme3.ThemeLocals
import tooltip.AnimatedTooltip
import tooltip.TooltipPosition
import tooltip.TooltipShape
import tooltip.TooltipTheme

/**
 * Wraps the checkout content in a surface in the theme surface color, with one spacing token
 * setting both tonal and shadow elevation.
 */
@Composable
fun TermsFooter(
    modifier: Modifier = Modifier,
    data: SubmitViewData,
    onTermsClicked: () -> Unit,
    onDisclaimerClicked: () -> Unit,
    onSubmitListener: () -> Unit,
    onHomeShoppingTermsClicked: () -> Unit,
) {
    // The footer's content (CheckoutScreenContent: the price, the pay button, whose click submits, and the terms
    // section, whose links are the terms, the payment disclaimer and the home shopping terms logo) above
    // data.paymentDisclaimerText.
    Surface(
        modifier = modifier,
        color = LocalColors.current.surface,
        tonalElevation = SpacingTokens.spacingSmall.dp,
        shadowElevation = SpacingTokens.spacingSmall.dp,
    ) {
        Column {
            CheckoutScreenContent(
                state = data,
                onBack = onSubmitListener,
                onPrimaryClick = onTermsClicked,
                onSecondaryClick = onDisclaimerClicked,
                onTertiaryClick = onHomeShoppingTermsClicked,
            )
            // A null disclaimer still composes a Text, with an empty string from orEmpty, instead
            // of being left out of the column.
            Text(text = data.paymentDisclaimerText?.resolve(resources()).orEmpty())
        }
    }
}

/**
 * Full-width primary button that is at least the theme button height, with a label kept on one
 * line and ellipsized when too long.
 */
@Composable
fun SubmitButton(
    onSubmitListener: () -> Unit,
    buttonText: UiText,
    enabled: Boolean = true,
) {
    // Kept with remember, not rememberSaveable, so the timestamp goes back to zero when the button
    // leaves composition or the activity is recreated.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    // The timestamp is stored after every click, ignored or not, so taps at 0, 200 and 450 ms fire
    // only the first, since 200 and 250 are both under the limit. A gap of exactly 300 ms is also
    // ignored because the test is strict. On the first click lastClickTime is 0, so the call goes
    // through once uptime exceeds 300 ms.
    AppiePrimaryButton(
        onClick = {
            // Clicks less than 300 ms after the previous one are ignored.
            val uptimeMillis = SystemClock.uptimeMillis()
            if (uptimeMillis - lastClickTime > 300L) {
                onSubmitListener()
            }
            lastClickTime = uptimeMillis
        },
        modifier = Modifier
            .heightIn(min = LocalDimensions.current.buttonHeight)
            .fillMaxWidth(),
        enabled = enabled,
    ) {
        Text(
            text = buttonText.resolve(resources()),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
        )
    }
}

@Composable
fun InfoTextRow(
    modifier: Modifier,
    note: PaymentNote,
) {
    // Merging descendants lets accessibility services read the label and the amount as one node.
    Row(modifier = modifier.semantics(mergeDescendants = true) {}) {
        // The weight gives the label the remaining width, which pushes the amount to the row's
        // end.
        Text(
            text = note.text.resolve(resources()),
            modifier = Modifier.weight(1f),
            color = LocalColors.current.textSecondary,
            style = LocalTypography.current.body,
        )
        val value = note.amount.resolve(resources())
        // The flag keeps the body style and only adds a line-through.
        val valueStyle = if (note.showAmountAsStrikethrough) {
            LocalTypography.current.body.copy(textDecoration = TextDecoration.LineThrough)
        } else {
            LocalTypography.current.body
        }
        Text(
            text = value,
            color = LocalColors.current.textPrimary,
            style = valueStyle,
        )
    }
}

/**
 * Lays out one or two linked text blocks in a weighted column, with an optional clickable image on
 * the right.
 */
@Composable
fun ActionButtonsSection(
    primaryText: UiText,
    secondaryText: UiText?,
    showTertiary: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
) {
    // Bottom alignment lines the image up with the bottom of the text column instead of centering
    // it.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // existingLinks pairs a string resource with the primary callback for LinkifiedText;
            // links take the link color and are not underlined.
            LinkifiedText(
                text = primaryText.resolve(resources()),
                existingLinks = stringResource(2131953643) to { onPrimaryClick() },
                linkColor = LocalColors.current.link,
                color = LocalColors.current.textSecondary,
                style = LocalTypography.current.body,
                underlineLinks = false,
            )
            // The spacer sits inside this check, so a missing secondary text leaves no gap under
            // the primary one.
            if (secondaryText != null) {
                Spacer(Modifier.height(LocalDimensions.current.small))
                LinkifiedText(
                    text = secondaryText.resolve(resources()),
                    existingLinks = stringResource(2131953644) to { onSecondaryClick() },
                    linkColor = LocalColors.current.link,
                    color = LocalColors.current.textSecondary,
                    style = LocalTypography.current.body,
                    underlineLinks = false,
                )
            }
        }
        if (showTertiary) {
            // Only this image handles the tertiary action, and its content description comes from
            // a string resource.
            Image(
                painter = painterResource(2131232384),
                contentDescription = stringResource(2131953631),
                modifier = Modifier.clickable(onClick = onTertiaryClick),
            )
        }
    }
}

/**
 * Title row with price information on the left and the price on the right, and a refund info
 * button when tooltip text exists.
 */
@Composable
fun PriceSection(
    priceInformationText: UiText,
    fullPriceText: UiText,
    fullPriceContentDescription: UiText?,
    reducedPriceText: UiText?,
    reducedPriceContentDescription: UiText?,
    refundTooltip: UiText?,
    showRefundTooltip: Boolean,
) {
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Screen readers get the explicit description when there is one, otherwise the same text
        // that is shown.
        val fullDescription = fullPriceContentDescription?.resolve(resources())
            ?: fullPriceText.resolve(resources())
        val reducedDescription = reducedPriceContentDescription?.resolve(resources())
        // The initial value is computed once and saved across recreation, so later changes to
        // showRefundTooltip neither open nor close the tooltip. It starts open only when tooltip
        // text exists too.
        var tooltipVisible by rememberSaveable {
            mutableStateOf(showRefundTooltip && refundTooltip != null)
        }
        Text(
            text = priceInformationText.resolve(resources()),
            color = ThemeLocals.colors.current.textPrimary,
            style = ThemeLocals.typography.current.title,
        )
        // Without tooltip text, neither the info button nor the tooltip is composed.
        if (refundTooltip != null) {
            // The icon toggles the tooltip. Tapping the tooltip body, or the final lambda argument
            // of AnimatedTooltip, sets it back to false.
            IconButton(onClick = { tooltipVisible = !tooltipVisible }) {
                Icon(Icons.Outlined.Info, contentDescription = null)
            }
            AnimatedTooltip(
                TooltipPosition.Bottom,
                fadeIn(),
                fadeOut(),
                Modifier
                    .widthIn(max = 286.dp)
                    .clickable { tooltipVisible = false },
                tooltipVisible,
                TooltipTheme.style(),
                TooltipShape(),
                TooltipShape(),
                0.dp,
                { tooltipVisible = false },
            ) {
                Text(
                    text = refundTooltip.resolve(resources()),
                    color = LocalColors.current.surface,
                    style = LocalTypography.current.caption,
                )
            }
        }
        // The weighted spacer pushes the price texts to the row's end.
        Spacer(Modifier.weight(1f))
        // With no reduced price, only the full price is shown at title size. Otherwise the full
        // price uses 0.8 of the title font size, so a 20 sp title becomes 16 sp, in the secondary
        // color with horizontal padding.
        if (reducedPriceText == null) {
            Text(
                text = fullPriceText.resolve(resources()),
                modifier = Modifier.semantics { contentDescription = fullDescription },
                color = ThemeLocals.colors.current.textPrimary,
                style = ThemeLocals.typography.current.title,
            )
        } else {
            // The full price is shown smaller and struck through next to the reduced price.
            Text(
                text = fullPriceText.resolve(resources()),
                modifier = Modifier
                    .padding(horizontal = ThemeLocals.spacing.current.small)
                    .semantics { contentDescription = fullDescription },
                color = ThemeLocals.colors.current.textSecondary,
                style = ThemeLocals.typography.current.title.copy(
                    fontSize = ThemeLocals.typography.current.title.fontSize * 0.8f,
                    textDecoration = TextDecoration.LineThrough,
                ),
            )
            Text(
                text = reducedPriceText.resolve(resources()),
                modifier = Modifier.semantics {
                    // With no reduced description, no override is set and the node keeps its
                    // default text semantics.
                    if (reducedDescription != null) {
                        contentDescription = reducedDescription
                    }
                },
                color = ThemeLocals.colors.current.textPrimary,
                style = ThemeLocals.typography.current.title,
            )
        }
    }
}
