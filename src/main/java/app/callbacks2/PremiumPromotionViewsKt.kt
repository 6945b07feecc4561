/*
 * Composables for the balance and stamps area of a premium promotion screen.
 * showPremiumPromotionBanner is the entry point. It shows the balance summary from
 * showBalanceSection, which calls showBoosterAmounts and, through it, showAmountItem twice. It
 * then shows a stamps card with a booster toggle, and a dismissible banner for one banner state.
 * The outer box and the card both write their root-relative bounds into one remembered Rect, which
 * BoosterTooltipOverlay reads, so the overlay follows the laid-out position. showEmptyState does
 * not depend on the other functions.
 */
package app.callbacks2

import com.eldevex.albertheijn.R

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.evlenia.overview.BalanceViewData
import app.stamps.model.PremiumBannerAction
import cards.StampsCard
import components.AppSurface
import app.ui.theme3.LocalShapes
import formatting.PriceFormatter
import app.ui.state.BannerState
import app.stamps4.StampsState
import stamps.TooltipConfig
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography
import utils.localResources
import utils.pxToDp

/**
 * Shows one labelled amount. The label uses the theme text colour at half alpha. The amount is
 * formatted by PriceFormatter.formatAmount and then placed into the total-balance string resource,
 * so each column follows that resource's format.
 */
@Composable
fun showAmountItem(
    modifier: Modifier,
    label: String,
    amount: Double,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = label,
            color = LocalColors.current.textColor.copy(alpha = 0.5f),
        )

        val formattedEarnings = stringResource(
            R.string.balance_screen_total_balance_label,
            PriceFormatter.formatAmount(amount),
        )
        Text(
            text = formattedEarnings,
            color = LocalColors.current.textColor,
            style = LocalTypography.current.label,
        )
    }
}

/**
 * Builds the balance header from viewData, formatting balance, earnings and cashback with
 * PriceFormatter.formatDecimal. One content description holding all three formatted values is
 * attached to the whole column through semantics.
 */
@Composable
fun showBalanceSection(viewData: BalanceViewData) {
    val formattedBalance = PriceFormatter.formatDecimal(viewData.balance)
    val earnings = viewData.earnings
    val formattedEarnings = PriceFormatter.formatDecimal(earnings)
    val cashback = viewData.cashback
    val contentDescription = stringResource(
        R.string.balance_screen_boosters_item_details_content_description,
        formattedBalance,
        formattedEarnings,
        PriceFormatter.formatDecimal(cashback),
    )
    val modifier = Modifier.semantics { this.contentDescription = contentDescription }
    val horizontalAlignment = Alignment.CenterHorizontally
    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment,
    ) {
        val balanceLabel = stringResource(R.string.balance_screen_balance_label)
        Text(
            text = balanceLabel,
            color = LocalColors.current.textColor,
            style = LocalTypography.current.label,
        )
        Spacer(modifier = Modifier.height(LocalDimens.current.spacingXSmall))

        // The balance is formatted again here instead of reusing formattedBalance. Both calls get
        // the same input, so the value in the content description matches the visible headline.
        val totalBalanceLabelFormat = R.string.balance_screen_total_balance_label
        val totalBalance = viewData.balance
        val totalBalanceLabelValue =
            stringResource(
                totalBalanceLabelFormat,
                PriceFormatter.formatDecimal(totalBalance),
            )
        Text(
            text = totalBalanceLabelValue,
            color = LocalColors.current.textColor,
            style = LocalTypography.current.headline,
        )
        Spacer(modifier = Modifier.height(LocalDimens.current.spacingMedium))

        showBoosterAmounts(
            earnings.toDouble(),
            cashback.toDouble(),
        )
    }
}

/**
 * Lays out two amounts side by side. Each gets weight 1f, so they split the row width equally
 * around the fixed 1dp by 20dp divider, whatever the length of the formatted text.
 */
@Composable
fun showBoosterAmounts(amount1: Double, amount2: Double) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        showAmountItem(
            Modifier.fillMaxWidth()
                .weight(1f),
            stringResource(R.string.balance_screen_cashback_label),
            amount1,
        )
        // Vertical divider between the two amounts
        Spacer(
            modifier = Modifier.width(1.dp)
                .height(20.dp)
                .background(
                    color = LocalColors.current.dividerColor.copy(alpha = 0.2f),
                    shape = RectangleShape,
                ),
        )
        showAmountItem(
            Modifier.fillMaxWidth()
                .weight(1f),
            stringResource(R.string.balance_screen_earnings_label),
            amount2,
        )
    }
}

@Composable
fun showPremiumPromotionBanner(
    modifier: Modifier,
    viewData: StampsState,
    balanceViewData: BalanceViewData,
    premiumPromotionBannerViewData: BannerState,
    premiumBoosterState: PremiumBannerAction,
    isTooltipVisible: Boolean,
    onPremiumPromotionBannerClick: () -> Unit,
    onPremiumPromotionBannerDismissed: () -> Unit,
    onBoosterToggled: (Boolean) -> Unit,
) {
    // The state is keyed on the banner state, so a new banner state value resets the bounds to an
    // empty Rect until the next layout pass reports fresh coordinates.
    val focusedBackgroundBounds = remember(premiumPromotionBannerViewData) {
        mutableStateOf(Rect(0, 0, 0, 0))
    }
    // Only a ShowPremiumBanner action carries the flag. Any other PremiumBannerAction makes the
    // safe cast return null, which yields false.
    val isSavingTwiceFaster = (premiumBoosterState as? PremiumBannerAction.ShowPremiumBanner)
        ?.isSavingTwiceFaster ?: false

    // This Box and the AppSurface below both write the same state from onGloballyPositioned, so
    // the overlay receives whichever bounds were reported last. The bounds are in root
    // coordinates, converted to an android.graphics.Rect.
    Box(
        modifier = modifier.fillMaxWidth()
            .padding(top = 56.dp)
            .onGloballyPositioned { coordinates ->
                focusedBackgroundBounds.value = coordinates.boundsInRoot().toAndroidRect()
            },
        contentAlignment = Alignment.TopCenter,
    ) {
        // This state is not keyed, so once the overlay's callback sets it to false it stays false
        // while this Box remains in the composition, even if the banner state changes.
        val isOverlayShown = remember { mutableStateOf(true) }
        val horizontalPadding = LocalDimens.current.spacingLarge
        BoosterTooltipOverlay(
            focusedBackgroundBounds.value,
            isSavingTwiceFaster,
            isOverlayShown.value,
            { isOverlayShown.value = false },
        )

        // The content width is capped by a dimension resource
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding)
                .widthIn(min = 0.dp, max = pxToDp(localResources().getDimension(2131165625))),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            showBalanceSection(viewData = balanceViewData)

            Spacer(modifier = Modifier.height(LocalDimens.current.spacingMedium))

            AppSurface(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    focusedBackgroundBounds.value = coordinates.boundsInRoot().toAndroidRect()
                },
                shape = LocalShapes.current.cardShape,
                color = LocalColors.current.surfaceColor,
                elevationLevel = 2,
            ) {
                Column {
                    // NO_TOOLTIP turns off the card's own tooltip. The booster toggle is passed as
                    // the card's trailing content lambda and gets the same isSavingTwiceFaster and
                    // isTooltipVisible values as the card.
                    StampsCard(
                        Modifier,
                        viewData,
                        TooltipConfig(TooltipConfig.Type.NO_TOOLTIP),
                        isSavingTwiceFaster,
                        isTooltipVisible,
                        0,
                        false,
                        null,
                        null,
                    ) {
                        PremiumBoosterToggle(
                            isTooltipVisible,
                            premiumBoosterState,
                            isSavingTwiceFaster,
                            onBoosterToggled,
                        )
                    }
                }
            }
            // The smart cast to DefaultBanner gives access to titleResId. Other banner states show
            // nothing here, and the small spacer appears only with the decoration, while the final
            // medium spacer is always added.
            if (premiumPromotionBannerViewData is BannerState.DefaultBanner) {
                Spacer(modifier = Modifier.height(LocalDimens.current.spacingSmall))
                StampsBackgroundDecoration(
                    messageResId = premiumPromotionBannerViewData.titleResId,
                    onBannerClick = onPremiumPromotionBannerClick,
                    onDismissBanner = onPremiumPromotionBannerDismissed,
                )
            }
            Spacer(modifier = Modifier.height(LocalDimens.current.spacingMedium))
        }
    }
}

/**
 * Renders a centered row with an illustration and a title. The icon has a null content description
 * and the row carries the description string through semantics, so the description is attached
 * once, to the row rather than the image.
 */
@Composable
fun showEmptyState() {
    val stampsEmptyStateDescription =
        stringResource(R.string.stamps_empty_state_description)
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(LocalDimens.current.spacingLarge)
            .semantics { contentDescription = stampsEmptyStateDescription },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_stamps_empty_illustration),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(LocalDimens.current.spacingSmall))
        Text(
            text = stringResource(R.string.stamps_empty_state_title),
            style = LocalTypography.current.body,
        )
    }
}
