/*
 * Compose building blocks for a basket-style screen with product rows, selectable cards, an
 * ingredient block and a collapsible section header. TelteLioRow shows a title and then picks a
 * card from the runtime class of its product data: BasketProductCardViewData goes to
 * ProductCardItem and SmallProductCardViewData goes to AvailableProductCard. Both card paths
 * receive the same click and impression callbacks unchanged. MandatoryIngredientItem pairs a
 * remembered transition state with ShowIfHiddenOnLaunch, so content that starts hidden slides in
 * once. TelteLioSection shows TelteLioHeader only in its collapsed state.
 */
package app.teltelio.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.basket.ui.BasketProductCardLayout
import app.basket.ui.CardScreen
import app.design.utils.fontScale
import app.mapping3.formatWebShopItemId
import app.model.basket.BasketProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.ui.theme3.ThemeLocals
import app.util.impression
import app.theme5.AppTheme

/**
 * Wraps BasketProductCardLayout in a full-width Box and gives it the impression modifier, built
 * from the product id formatted by formatWebShopItemId together with onImpression, so impressions
 * are reported against that id.
 */
@androidx.compose.runtime.Composable
fun ProductCardItem(productCard: app.model.basket.BasketProductCardViewData, onImpression: kotlin.Function0<kotlin.Unit>, onProductClick: kotlin.Function1<app.model.basket.ProductCardViewData, kotlin.Unit>, onPlusClick: kotlin.Function0<kotlin.Unit>, onMinusClick: kotlin.Function0<kotlin.Unit>, onSwapClick: kotlin.Function0<kotlin.Unit>) {
    Box(modifier = Modifier.fillMaxWidth()) {
        BasketProductCardLayout(
            modifier = Modifier.impression(productCard.product.id.formatWebShopItemId(), onImpression),
            productCard = productCard,
            onProductClick = onProductClick,
            onPlusClick = onPlusClick,
            onMinusClick = onMinusClick,
            onSwapClick = onSwapClick
        )
    }
}

@androidx.compose.runtime.Composable
fun AvailableProductCard(product: app.model.basket.SmallProductCardViewData, showActivatePremiumLabel: kotlin.Boolean, enabled: kotlin.Boolean, onImpression: kotlin.Function0<kotlin.Unit>, onProductClick: kotlin.Function1<app.model.basket.ProductCardViewData, kotlin.Unit>, onPlusClick: kotlin.Function0<kotlin.Unit>, onMinusClick: kotlin.Function0<kotlin.Unit>, onSwapClick: kotlin.Function0<kotlin.Unit>, onCheck: kotlin.Function0<kotlin.Unit>, onUncheck: kotlin.Function0<kotlin.Unit>) {
    // The card is fully opaque only when showActivatePremiumLabel is true and is drawn at 30%
    // alpha otherwise; the same flag later sets the checkbox's checked state, so an unchecked card
    // always looks dimmed.
    Box(modifier = Modifier.fillMaxWidth().alpha(if (showActivatePremiumLabel) 1f else 0.3f)) {
        CardScreen(
            modifier = Modifier.impression(product.product.id.formatWebShopItemId(), onImpression),
            productCard = product,
            onProductClick = onProductClick,
            onPlusClick = onPlusClick,
            onMinusClick = onMinusClick,
            onSwapClick = onSwapClick
        )
        // The overlay and its checkbox exist only when enabled is true; with enabled false the
        // card renders alone, with no checkbox.
        if (enabled) {
            // matchParentSize sizes the overlay to the Box after the card is measured, so it
            // covers exactly the card's area without changing the Box's size.
            val overlayModifier = Modifier.matchParentSize()
            // Keyed on onCheck so the click lambda stays the same object across recompositions and
            // is rebuilt only when a new onCheck is passed.
            val onOverlayClick = remember(onCheck) { { onCheck() } }
            // While unchecked, tapping anywhere on the dimmed card checks it
            val clickableOverlay = overlayModifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onOverlayClick
                )
                .takeIf { !showActivatePremiumLabel }
            // When showActivatePremiumLabel is true, takeIf returns null and the overlay falls
            // back to the plain matchParentSize modifier, so it carries no click handler of its
            // own.
            Box(modifier = clickableOverlay ?: overlayModifier) {
                // Pinned to the overlay's bottom-start corner, inset by the theme spacing on the
                // start and bottom edges; onCheck and onUncheck are passed through to it
                // unchanged.
                ProductSelectionCheckbox(
                    modifier = Modifier
                        .padding(
                            start = ThemeLocals.LocalDimens.current.spacing,
                            bottom = ThemeLocals.LocalDimens.current.spacing
                        )
                        .align(Alignment.BottomStart),
                    checked = showActivatePremiumLabel,
                    onCheck = onCheck,
                    onUncheck = onUncheck
                )
            }
        }
    }
}

/**
 * Draws the title in the theme's primary text colour and body style; all spacing comes from the
 * caller's modifier.
 */
@androidx.compose.runtime.Composable
fun SectionTitle(modifier: androidx.compose.ui.Modifier, title: kotlin.String) {
    Text(
        text = title,
        modifier = modifier,
        color = ThemeLocals.LocalColors.current.textPrimary,
        style = ThemeLocals.LocalTypography.current.body
    )
}

@androidx.compose.runtime.Composable
fun TelteLioRow(title: kotlin.String, product: app.model.basket.ProductCardViewData, isProductCardWithCheckboxEnabled: kotlin.Boolean, isProductSearchForVagueTermsEnabled: kotlin.Boolean, onImpression: kotlin.Function0<kotlin.Unit>, onProductClick: kotlin.Function1<app.model.basket.ProductCardViewData, kotlin.Unit>, onPlusClick: kotlin.Function0<kotlin.Unit>, onMinusClick: kotlin.Function0<kotlin.Unit>, onSwapClick: kotlin.Function0<kotlin.Unit>, onCheck: kotlin.Function0<kotlin.Unit>, onUncheck: kotlin.Function0<kotlin.Unit>) {
    // The title has no bottom padding here, so the card starts directly below it.
    Column {
        SectionTitle(
            modifier = Modifier.padding(
                start = ThemeLocals.LocalDimens.current.spacing,
                top = ThemeLocals.LocalDimens.current.spacing,
                end = ThemeLocals.LocalDimens.current.spacing,
                bottom = 0.dp
            ),
            title = title
        )
        // contentKey is the data's class, so the horizontal slide runs only when the card type
        // changes, for example from BasketProductCardViewData to SmallProductCardViewData, where
        // the new card enters from the right by its full width while the old one leaves to the
        // left. A new object of the same class updates in place with no slide, and any other class
        // renders nothing. The two boolean flags are passed by position, so
        // isProductCardWithCheckboxEnabled becomes showActivatePremiumLabel and
        // isProductSearchForVagueTermsEnabled becomes enabled.
        AnimatedContent(
            targetState = product,
            transitionSpec = { slideInHorizontally { it } togetherWith slideOutHorizontally { -it } },
            label = "ProductCard H-slide",
            contentKey = { it::class }
        ) { productCardViewData ->
            when (productCardViewData) {
                is BasketProductCardViewData -> ProductCardItem(
                    productCardViewData,
                    onImpression,
                    onProductClick,
                    onPlusClick,
                    onMinusClick,
                    onSwapClick
                )
                is SmallProductCardViewData -> AvailableProductCard(
                    productCardViewData,
                    isProductCardWithCheckboxEnabled,
                    isProductSearchForVagueTermsEnabled,
                    onImpression,
                    onProductClick,
                    onPlusClick,
                    onMinusClick,
                    onSwapClick,
                    onCheck,
                    onUncheck
                )
                else -> Unit
            }
        }
    }
}

@androidx.compose.runtime.Composable
fun MandatoryIngredientItem(modifier: androidx.compose.ui.Modifier, isDataDisplayed: kotlin.Boolean, ingredient: app.ingredient.selection.IngredientItem.Mandatory, viewModel: teltelio.TelteLioViewModel) {
    // remember has no key, so the state is seeded from the first isDataDisplayed value only; later
    // changes to that parameter do not reach visibleState.
    val visibleState = remember { MutableTransitionState(isDataDisplayed) }
    // With isDataDisplayed false, the current and target states both start false;
    // ShowIfHiddenOnLaunch then sets the target to true, and the content slides down from one full
    // height above its slot.
    ShowIfHiddenOnLaunch(visibleState)
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { -it }),
        exit = slideOutVertically(targetOffsetY = { -it })
    ) {
        MandatoryIngredientProducts(ingredient = ingredient, viewModel = viewModel)
    }
}

@androidx.compose.runtime.Composable
fun ShowIfHiddenOnLaunch(isDataDisplayed: androidx.compose.animation.core.MutableTransitionState<kotlin.Boolean>) {
    // Keyed on the remembered state object, so the effect runs when the item enters composition
    // and again only if a different state object is passed.
    LaunchedEffect(isDataDisplayed) {
        // Both checks must be false, so the effect does nothing when the state is already visible
        // or already animating towards visible.
        if (!isDataDisplayed.currentState && !isDataDisplayed.targetState) {
            isDataDisplayed.targetState = true
        }
    }
}

@androidx.compose.runtime.Composable
fun TelteLioHeader(title: kotlin.String, onClick: kotlin.Function0<kotlin.Unit>) {
    // The whole row acts as one button with a ripple, and its height is at least 64dp. Top, end
    // and bottom padding are applied after the background, so the padding area is filled with the
    // surface colour and also responds to clicks.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
                onClick = onClick
            )
            .background(color = AppTheme.colors.surface, shape = RectangleShape)
            .padding(
                top = AppTheme.dimens.spacingMedium,
                end = AppTheme.dimens.spacingLarge,
                bottom = AppTheme.dimens.spacingMedium
            )
            .heightIn(min = 64.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null contentDescription leaves the icon out of accessibility announcements; the
        // title text carries the meaning.
        Icon(
            painter = painterResource(2131232940),
            contentDescription = null,
            modifier = Modifier.padding(start = AppTheme.dimens.spacingSmall)
        )
        // weight(1f) gives the text column all the width left after the leading icon, so a long
        // title ellipsizes on one line instead of pushing the row wider.
        Column(modifier = Modifier.weight(1f).padding(start = AppTheme.dimens.spacingMedium)) {
            Text(
                text = title,
                color = AppTheme.typography.body.color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = fontScale(AppTheme.typography.body, 1.6f)
            )
            // A second line with an accent-coloured string and a trailing accent icon, centred
            // vertically against the text.
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(2131954609),
                    color = AppTheme.colors.accent,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
                Icon(
                    painter = painterResource(2131231863),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = AppTheme.colors.accent
                )
            }
        }
    }
}

@androidx.compose.runtime.Composable
fun TelteLioSection(title: kotlin.String, shouldCollapse: kotlin.Boolean, onClick: kotlin.Function0<kotlin.Unit>) {
    // When collapsed, the title gets no bottom spacing so the header sits directly beneath it;
    // otherwise only the title is shown, followed by the normal theme spacing.
    val bottomPadding = if (shouldCollapse) 0.dp else ThemeLocals.LocalDimens.current.spacing
    Column {
        SectionTitle(
            modifier = Modifier.padding(
                start = ThemeLocals.LocalDimens.current.spacing,
                top = ThemeLocals.LocalDimens.current.spacing,
                end = ThemeLocals.LocalDimens.current.spacing,
                bottom = bottomPadding
            ),
            title = title
        )
        if (shouldCollapse) {
            // The header repeats the section title and sends its clicks to onClick.
            TelteLioHeader(title, onClick)
        }
    }
}
