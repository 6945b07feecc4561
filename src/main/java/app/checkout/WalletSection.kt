/*
 * Renders the checkout wallet row, choosing its layout from a StampSelectionState. WalletSection
 * sends the Disabled state to CollapsibleWallet and every other state straight to WalletContent,
 * which draws the image, title, subtitle and action icon. CollapsibleWallet reuses WalletContent
 * and keeps one saveable flag, isCollapsed, which is shared by the row's tap handler and the
 * tooltip drawn above it.
 */
package app.checkout

import com.eldevex.albertheijn.R

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout.overview2.StampSelectionState
import app.design.utils.resources
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.ui.modifiers.tappable
import app.ui.theme3.LocalSpacing
import tooltip.AnimatedTooltip
import tooltip.TooltipShape as TooltipOffset
import tooltip.TooltipPosition
import tooltip.TooltipDefaults

@Composable
fun WalletSection(
    viewData: StampSelectionState,
    onWalletClicked: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only Disabled gets the tooltip wrapper; any other state, Error included, is a plain row that
    // reports taps through onWalletClicked.
    if (viewData is StampSelectionState.Disabled) {
        CollapsibleWallet(
            viewData = viewData,
            modifier = modifier,
        )
    } else {
        WalletContent(
            viewData = viewData,
            modifier = modifier,
            onWalletClicked = onWalletClicked,
        )
    }
}

@Composable
fun WalletContent(
    viewData: StampSelectionState,
    onWalletClicked: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val spacings = LocalSpacing.current
    // When enabled is false no tap modifier is attached at all, so the row ignores taps rather
    // than showing a disabled look.
    val finalModifier = if (enabled) {
        // The callback gets the walletId from the current viewData, so it always reports the
        // wallet shown at that moment.
        modifier.tappable { onWalletClicked(viewData.walletId) }
    } else {
        modifier
    }
    Row(
        modifier = finalModifier.padding(spacings.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The decorative image has a null content description, so accessibility services skip it
        // and read the action icon's label instead.
        AsyncImage(
            model = ImageSource.Resource(resId = R.drawable.img_woodsign_wallet),
            contentDescription = null,
            modifier = Modifier
                .size(getSpacingTokens().large, getSpacingTokens().large)
                .clip(RoundedCornerShape(getSpacingTokens().small)),
        )
        // weight(1f) gives the text column all width left over after the fixed-size image and
        // icon, so long titles wrap instead of pushing the icon off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = getSpacingTokens().medium),
        ) {
            Text(
                text = viewData.title.resolve(resources()),
                color = getBrandColors().textPrimary,
                style = getTypographyTokens().title,
            )
            // The spacer and the subtitle's top padding both use the small token, so the gap
            // between title and subtitle is two small steps.
            Spacer(modifier = Modifier.height(getSpacingTokens().small))

            // Only the Error state gets the error colour; every other state uses the secondary
            // text colour.
            val subtitleColor = if (viewData is StampSelectionState.Error) {
                getBrandColors().textError
            } else {
                getBrandColors().textSecondary
            }
            Text(
                text = viewData.subtitle.resolve(resources()),
                modifier = Modifier.padding(top = getSpacingTokens().small),
                color = subtitleColor,
                style = getTypographyTokens().body,
            )
        }
        // The icon's content description comes from buttonText, which labels the row's action for
        // screen readers.
        Image(
            painter = painterResource(viewData.actionIcon),
            contentDescription = viewData.buttonText.resolve(resources()),
            modifier = Modifier
                .clip(CircleShape)
                .size(getSpacingTokens().extraLarge),
        )
    }
}

@Composable
fun CollapsibleWallet(
    viewData: StampSelectionState.Disabled,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the flag across recomposition and saved-state restore. Example: it
    // starts false, so the row is tappable; a tap sets it true, which makes enabled false, and
    // from then on only the tooltip click or its trailing callback can change it again.
    var isCollapsed by rememberSaveable { mutableStateOf(false) }
    Box {
        WalletContent(
            viewData = viewData,
            onWalletClicked = { isCollapsed = !isCollapsed },
            modifier = modifier,
            enabled = !isCollapsed,
        )
        val spacings = LocalSpacing.current
        // The flag is passed to the tooltip positionally. A click on the tooltip toggles the flag,
        // and the trailing callback always sets it to false.
        AnimatedTooltip(
            TooltipPosition.Top,
            fadeIn(),
            fadeOut(),
            Modifier
                .widthIn(max = 286.dp)
                .offset(x = -spacings.medium, y = -spacings.medium)
                .clickable { isCollapsed = !isCollapsed },
            isCollapsed,
            TooltipDefaults.rememberTooltipStyle(),
            TooltipOffset(1f, -spacings.extraSmall),
            TooltipOffset(1f, -spacings.medium),
            0.dp,
            { isCollapsed = false },
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = viewData.buttonText.resolve(resources()))
            }
        }
    }
}
