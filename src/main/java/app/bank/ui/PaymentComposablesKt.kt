/*
 * Renders the two kinds of row in a payment-method picker with Compose: a bordered, selectable
 * card for an available method and a help row with a tappable action for an unavailable one. Both
 * take colors, dimensions, typography and icons from theme composition locals and resolve their
 * text through asString with the current resources. Neither keeps selection state; the caller
 * passes the selected method in and receives taps through callbacks, so a card only shows as
 * selected after the caller recomposes it with a new selectedPaymentMethod.
 */
package app.bank.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import image.AppImage
import payment.model.PaymentMethod
import payment.ui.PaymentMethodState
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.ThemeLocals.icons as LocalIcons
import app.ui.theme3.LocalTypography
import app.design.utils.resources

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PaymentMethodItem(
    modifier: Modifier = Modifier,
    viewData: PaymentMethodState.Available,
    selectedPaymentMethod: PaymentMethod,
    onPaymentMethodClicked: (PaymentMethod) -> Unit,
) {
    // Selection is decided by equality with the caller's current method, so the accent border and
    // the checked radio button always change together.
    val isSelected = selectedPaymentMethod == viewData.paymentMethod
    val borderColor = if (isSelected) {
        LocalColors.current.accent
    } else {
        LocalColors.current.outline
    }
    // The border is drawn before the clip so both use the same rounded shape, and the clip also
    // keeps the click ripple inside the corners. Merging descendants makes accessibility services
    // announce the radio button, title and description as one radio item.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, RoundedCornerShape(LocalDimens.current.cornerRadius))
            .clip(RoundedCornerShape(LocalDimens.current.cornerRadius))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.RadioButton,
                onClick = { onPaymentMethodClicked(viewData.paymentMethod) },
            )
            .semantics(mergeDescendants = true) {},
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center,
        ) {
            // The radio button reports the same method as the card's own click handler, so tapping
            // either one behaves the same. The callback also fires when the method is already
            // selected.
            RadioButton(
                selected = isSelected,
                onClick = { onPaymentMethodClicked(viewData.paymentMethod) },
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics {},
            )
            // Weight with fill set to true makes the title take the width left on its line of the
            // flow row, which pushes the icon group to the end of the row.
            Text(
                text = viewData.title.asString(resources()),
                modifier = Modifier
                    .weight(1f, true)
                    .align(Alignment.CenterVertically),
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.bodyMedium,
            )
            // An empty icon list leaves only this row's horizontal padding.
            Row(
                modifier = Modifier
                    .padding(horizontal = LocalDimens.current.paddingMedium)
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingSmall),
            ) {
                viewData.icons.forEach { icon ->
                    AppImage(icon, Modifier.size(LocalDimens.current.iconSize))
                }
            }
        }
        // The description sits below the flow row with side and bottom padding but no top padding,
        // so it stays close to the title line.
        Text(
            text = viewData.description.asString(resources()),
            modifier = Modifier.padding(
                start = LocalDimens.current.paddingMedium,
                end = LocalDimens.current.paddingMedium,
                bottom = LocalDimens.current.paddingMedium,
            ),
            color = LocalColors.current.textSecondary,
            style = LocalTypography.current.bodySmall,
        )
    }
}

/**
 * Only the action label is clickable, not the whole row, and it always passes true to
 * onFaqSelected.
 */
@Composable
fun FaqItem(
    modifier: Modifier = Modifier,
    viewData: PaymentMethodState.Unavailable,
    onFaqSelected: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks the help icon as decorative, so accessibility services
        // skip it.
        Image(
            painter = painterResource(LocalIcons.current.help.resId),
            contentDescription = null,
            modifier = Modifier.size(LocalDimens.current.iconSize),
        )
        Text(
            text = viewData.title.asString(resources()),
            modifier = Modifier
                .padding(horizontal = LocalDimens.current.paddingMedium)
                .weight(1f),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.bodySmall,
        )
        // The minimum height keeps the action label's touch target at least the theme's touch
        // size, even when the text is shorter.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = { onFaqSelected(true) },
                )
                .heightIn(min = LocalDimens.current.minTouchSize),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = viewData.action.asString(resources()),
                color = LocalColors.current.accent,
                style = LocalTypography.current.bodyMedium,
            )
        }
    }
}
