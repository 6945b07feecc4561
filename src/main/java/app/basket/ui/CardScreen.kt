/*
 * Builds a small product card in Jetpack Compose: a swipeable, clickable box with an image, a text
 * and price body, overlaid labels and one action control chosen by the button type. renderCard
 * owns the outer layout and hands out its numbered callbacks: renderCardBody draws the title,
 * labels, caller content and prices, renderLeadingContent picks the action control, and
 * renderBadge draws the sticker icon. The card records its measured height in a remembered Dp
 * state and passes it, together with a button height state, to renderLeadingContent. Everything
 * shown comes from SmallProductCardViewData, and nullable sub-objects are drawn only when present.
 */
package app.basket.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.basket.ProductButton
import app.model.basket.SmallProductCardViewData
import app.model.basket.StickerViewData
import app.compose.renderers.DecimalPriceText
import app.compose.wrappers.AdvertisementLabel
import app.compose.wrappers.NutriScoreLabel
import app.compose.wrappers.ProductCardTextView
import app.compose.wrappers.PromotionBanner
import app.compose.wrappers.showPropertyIcons
import app.compose.wrappers.SwapIconButton
import app.compose.wrappers.SwipeableCardContainer
import app.compose.wrappers.showActionLink
import app.compose.wrappers.showClickableChevron
import app.compose.wrappers.showClickableText
import app.compose.wrappers.showColoredText
import app.compose.wrappers.showFooter
import app.design.utils.resources
import app.design.utils.scaleTextStyle
import app.image.ui.AsyncImage
import app.pricing.showPriceLabel
import app.quantity2.QuantityTitle
import app.ui.render.QuantityStepper
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

/**
 * Lays out the text side of the card: a block of at least 70.dp holding the title and optional
 * labels, followed by a row with the price. The caller's content slot is drawn inside that block,
 * so it sits in the same column as the labels. onImageClick is used only by the premium label.
 */
@Composable
fun renderCardBody(
    viewData: SmallProductCardViewData,
    onImageClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Arrangement.Bottom pushes the label block and the price row to the bottom of any height this
    // column is given.
    Column(
        modifier = Modifier.padding(start = ThemeLocals.spacings.current.startPadding).fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
    ) {
        // heightIn(min = 70.dp) with CenterStart keeps short text vertically centred in 70.dp.
        // Longer text makes the box grow instead of being clipped.
        Box(
            modifier = Modifier.heightIn(min = 70.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Column {
                val titleViewData = viewData.titleViewData
                // The title is the only line whose line limit comes from the view data. Every
                // other label below is capped at one line with an ellipsis.
                Text(
                    text = titleViewData.text,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = titleViewData.maxLines,
                    style = scaleTextStyle(ThemeLocals.typography.current.bodyMedium, 1.6f),
                )

                // The bonus text is a resource-backed value resolved against the current Context's
                // resources, and its colour comes from its own colorStyle rather than the theme.
                viewData.bonusLabelViewData?.let {
                    Text(
                        text = it.text.resolve(LocalContext.current.resources),
                        color = it.colorStyle.color(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = scaleTextStyle(ThemeLocals.typography.current.bodyMedium, 1.0f),
                    )
                }

                // The pick-and-mix label uses the theme's secondary text colour, unlike the bonus
                // label, which brings its own colour.
                viewData.pickAndMixViewData?.let {
                    Text(
                        text = it.textLabel.resolve(LocalContext.current.resources),
                        color = ThemeLocals.colors.current.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = scaleTextStyle(ThemeLocals.typography.current.bodyMedium, 1.0f),
                    )
                }
                if (viewData.showActivatePremiumLabel) {
                    // Both premium elements share one clickable modifier, so a tap on either calls
                    // onImageClick. renderCard wires that to onFifthButtonClickCallback.
                    val premiumLabelModifier = Modifier.clickable(onClick = onImageClick)
                    showActionLink(premiumLabelModifier)
                    showFooter(premiumLabelModifier)
                }
                viewData.landaRoViewData?.let {
                    PromotionBanner(
                        viewData = it,
                    )
                }
                // The caller's content runs in this inner Column's scope, after the promotion
                // banner and before the advertisement label.
                content()
                if (viewData.showAdvertisementLabel) {
                    AdvertisementLabel()
                }
            }
        }

        // The price row sits below the label box, separated by the theme's top padding, with its
        // children aligned on their bottom edges.
        val priceComponentViewData = viewData.priceComponentViewData
        Row(
            modifier = Modifier.padding(top = ThemeLocals.spacings.current.topPadding),
            horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing),
            verticalAlignment = Alignment.Bottom,
        ) {
            val currentPrice = priceComponentViewData.currentPriceViewData
            // The current price is always drawn. Only the advised-price label and the original
            // price beside it are optional.
            DecimalPriceText(currentPrice.displayPrice, Modifier, currentPrice.colorStyle.color())
            Column(
                modifier = Modifier.padding(start = ThemeLocals.spacings.current.itemSpacing),
            ) {
                // When shown, the advised-price label stacks above the original-price row in the
                // same column.
                if (priceComponentViewData.showAdvisedPriceLabel) {
                    showColoredText()
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The original price is passed a fixed alpha of 1f, so it is drawn fully
                    // opaque.
                    priceComponentViewData.originalPriceViewData?.let {
                        showPriceLabel(
                            viewData = it,
                            alpha = 1f,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Chooses the action control from the ProductButton subtype and routes each interaction to one of
 * four callbacks. The modifier comes from renderCard and already carries the alignment that places
 * the control inside the card box.
 */
@Suppress("LongParameterList")
@Composable
fun renderLeadingContent(
    modifier: Modifier,
    actionButton: ProductButton,
    cardHeight: State<Dp>,
    buttonHeight: State<Dp>,
    onClickCallback: () -> Unit,
    onSwapCallback: () -> Unit,
    onVariantCallback: () -> Unit,
    onRemoveCallback: () -> Unit,
) {
    // PlusMin and PlusMinQuantityControlABTest render the same stepper. In every stepper the minus
    // button calls onSwapCallback and plus calls onClickCallback, and each "at min/max" flag is
    // the negation of the matching enabled flag.
    when (actionButton) {
        is ProductButton.PlusMin -> QuantityStepper(
            modifier = modifier,
            quantity = actionButton.plusMinComponentViewData.quantity,
            isMinusAtMin = !actionButton.plusMinComponentViewData.isMinusEnabled,
            isPlusAtMax = !actionButton.plusMinComponentViewData.isPlusEnabled,
            onClickMinus = onSwapCallback,
            onClickPlus = onClickCallback,
            enabled = actionButton.plusMinComponentViewData.isEnabled,
        )

        is ProductButton.PlusMinQuantityControlABTest -> QuantityStepper(
            modifier = modifier,
            quantity = actionButton.plusMinComponentViewData.quantity,
            isMinusAtMin = !actionButton.plusMinComponentViewData.isMinusEnabled,
            isPlusAtMax = !actionButton.plusMinComponentViewData.isPlusEnabled,
            onClickMinus = onSwapCallback,
            onClickPlus = onClickCallback,
            enabled = actionButton.plusMinComponentViewData.isEnabled,
        )

        is ProductButton.PlusMinWithAction -> {
            // This variant pairs a 200.dp stepper with a 28.dp tappable icon in one bottom-aligned
            // row. The outer modifier goes on the row, so the stepper and icon are placed as one
            // unit.
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.Bottom,
            ) {
                QuantityStepper(
                    modifier = Modifier.width(200.dp),
                    quantity = actionButton.plusMinComponentViewData.quantity,
                    isMinusAtMin = !actionButton.plusMinComponentViewData.isMinusEnabled,
                    isPlusAtMax = !actionButton.plusMinComponentViewData.isPlusEnabled,
                    onClickMinus = onSwapCallback,
                    onClickPlus = onClickCallback,
                    enabled = actionButton.plusMinComponentViewData.isEnabled,
                )
                // The icon's ripple is unbounded with a 24.dp radius, so the touch feedback
                // spreads to a 48.dp circle beyond the 28.dp icon. The interaction source is
                // remembered so it survives recomposition.
                val iconModifier = Modifier
                    .padding(end = ThemeLocals.spacings.current.spacingExtraSmall, bottom = ThemeLocals.spacings.current.spacingExtraSmall)
                    .size(28.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 24.dp),
                        onClick = onVariantCallback,
                    )
                val actionViewData = actionButton.actionViewData
                // The icon's image, tint and accessibility text all come from actionViewData. The
                // description is resolved through resources() rather than LocalContext.
                Icon(
                    painter = painterResource(actionViewData.imageRes),
                    tint = actionViewData.colorStyle.color(),
                    contentDescription = actionViewData.contentDescription.resolve(resources()),
                    modifier = iconModifier,
                )
            }
        }

        is ProductButton.Plus -> error("error")

        is ProductButton.ActionLabel -> {
            // The label gets the extra-small end and bottom inset on top of the caller's
            // alignment, which keeps it off the card's bottom-end corner. A tap goes to
            // onVariantCallback.
            showClickableText(
                modifier = modifier.padding(
                    end = ThemeLocals.spacings.current.spacingExtraSmall,
                    bottom = ThemeLocals.spacings.current.spacingExtraSmall,
                ),
                text = actionButton.text,
                colorStyle = actionButton.colorStyle,
                onClick = onVariantCallback,
            )
        }

        is ProductButton.ChevronIconButton -> {
            // The chevron uses the same corner inset as the action label but calls
            // onRemoveCallback.
            showClickableChevron(
                modifier = modifier.padding(
                    end = ThemeLocals.spacings.current.spacingExtraSmall,
                    bottom = ThemeLocals.spacings.current.spacingExtraSmall,
                ),
                viewData = actionButton.chevronIconViewData,
                onClick = onRemoveCallback,
            )
        }

        is ProductButton.SwapButton -> {
            // The swap button takes the modifier unchanged and calls onVariantCallback, the same
            // callback as the action label and the variant icon.
            SwapIconButton(
                modifier = modifier,
                onClick = onVariantCallback,
            )
        }
    }
}

/**
 * Root card. The numbered callbacks are routed as follows: first is stepper minus, second is
 * stepper plus, third and fourth are the two swipe actions, fifth is the premium label, sixth is
 * the variant, swap or action-label tap, and seventh is the chevron. A tap anywhere else on the
 * card passes viewData to viewDataCallback.
 */
@Suppress("LongParameterList")
@Composable
fun renderCard(
    modifier: Modifier = Modifier,
    viewData: SmallProductCardViewData,
    viewDataCallback: (SmallProductCardViewData) -> Unit = {},
    onFirstButtonClickCallback: () -> Unit = {},
    onSecondButtonClickCallback: () -> Unit = {},
    onThirdButtonClickCallback: () -> Unit = {},
    onFourthButtonClickCallback: () -> Unit = {},
    onFifthButtonClickCallback: () -> Unit = {},
    onSixthButtonClickCallback: () -> Unit = {},
    onSeventhButtonClickCallback: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // cardPadding insets the main row on all sides and offsets the overlaid logo, quantity title
    // and bottom-start icon column from the card edges.
    val cardPadding: Dp = C7_2.a()
    // Measured height of the card, shared with the quantity stepper
    val cardHeight = remember { mutableStateOf(140.dp) }
    // The Row below uses this value as its bottom padding, which keeps a 56.dp strip free for
    // bottom-aligned buttons.
    val buttonHeight = mutableStateOf(56.dp)
    // Density is read here, outside the layout callback, and is used there to turn pixel sizes
    // into Dp.
    val density = LocalDensity.current

    // Whether each swipe direction is enabled comes from the view data. The two swipe actions call
    // the third and fourth callbacks.
    SwipeableCardContainer(
        enableRightSwipe = viewData.enableRightSwipe,
        enableLeftSwipe = viewData.enableLeftSwipe,
        onFirstSwipeAction = onThirdButtonClickCallback,
        onSecondSwipeAction = onFourthButtonClickCallback,
    ) {
        // mergeDescendants makes accessibility treat the whole card as one Button-role node.
        // onGloballyPositioned is last in the chain, so it sees the size after the 140.dp minimum
        // and full width are applied. For example, 420 px at density 3 stores 140.dp in
        // cardHeight.
        Box(
            modifier = modifier
                .semantics(mergeDescendants = true) {}
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = { viewDataCallback(viewData) },
                )
                .background(LocalColors.current.cardBackground)
                .defaultMinSize(minHeight = 140.dp)
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    cardHeight.value = with(density) { coordinates.size.height.toDp() }
                },
        ) {
            val stickerViewData = viewData.stickerViewData
            // The badge is drawn only when both the sticker and its icon id are non-null. This is
            // the precondition that lets renderBadge dereference the id with !!.
            if (stickerViewData?.badgeIconResId != null) {
                renderBadge(viewData = stickerViewData)
            }
            // imageSize sets the image's size here and also the stepper's start offset below, so
            // the stepper lines up past the image.
            val imageSize = 104.dp
            // The row pads by cardPadding on every side and then by buttonHeight at the bottom,
            // which lifts the image and body above the button strip.
            Row(
                modifier = Modifier.padding(cardPadding).padding(bottom = buttonHeight.value).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    model = viewData.images,
                    modifier = Modifier.size(imageSize),
                )
                renderCardBody(
                    viewData = viewData,
                    onImageClick = onFifthButtonClickCallback,
                    content = content,
                )
            }
            // The shop logo and the initial-quantity title are both aligned TopStart with the same
            // padding, so they share the card's top-start corner.
            viewData.shopLogoViewData?.let {
                ProductCardTextView(
                    viewData = it,
                    modifier = Modifier.padding(start = cardPadding, top = cardPadding).align(Alignment.TopStart),
                )
            }
            viewData.initialQuantityViewData?.let {
                QuantityTitle(
                    modifier = Modifier.padding(start = cardPadding, top = cardPadding).align(Alignment.TopStart),
                    viewData = it,
                )
            }
            // Property icons and the optional NutriScore label stack at the bottom-start corner.
            // NutriScore is fixed at 24.dp high.
            Column(
                modifier = Modifier.padding(start = cardPadding, bottom = cardPadding).align(Alignment.BottomStart),
                verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing),
            ) {
                showPropertyIcons(
                    propertyIconListViewData = viewData.propertyIcons,
                )
                viewData.nutriScoreLabelViewData?.let {
                    NutriScoreLabel(
                        viewData = it,
                        modifier = Modifier.height(24.dp),
                    )
                }
            }
            viewData.actionComponentViewData?.let { actionButton ->
                // Steppers sit next to the image, every other button goes to the bottom end
                val buttonModifier = if (
                    actionButton !is ProductButton.PlusMin &&
                    actionButton !is ProductButton.PlusMinQuantityControlABTest
                ) {
                    Modifier.align(Alignment.BottomEnd)
                } else {
                    // The start inset is the theme's start padding plus the 104.dp image size.
                    // With a 16.dp start padding, for example, the stepper is centred in the width
                    // that remains after 120.dp.
                    Modifier
                        .padding(start = ThemeLocals.spacings.current.startPadding + imageSize)
                        .align(Alignment.BottomCenter)
                }
                // cardHeight is the remembered measured height, so it is the same state object
                // each time this is called. The callback names here differ from renderCard's
                // numbering: swap is the first button and click is the second.
                renderLeadingContent(
                    modifier = buttonModifier,
                    actionButton = actionButton,
                    cardHeight = cardHeight,
                    buttonHeight = buttonHeight,
                    onClickCallback = onSecondButtonClickCallback,
                    onSwapCallback = onFirstButtonClickCallback,
                    onVariantCallback = onSixthButtonClickCallback,
                    onRemoveCallback = onSeventhButtonClickCallback,
                )
            }
        }
    }
}

/**
 * Draws the sticker icon with the sticker's resolved label as its content description, offset from
 * the top by the theme's item spacing.
 */
@Composable
fun renderBadge(
    viewData: StickerViewData,
) {
    val contentDescription = viewData.labelViewData.resolve(LocalContext.current.resources)
    Row(
        modifier = Modifier.padding(
            top = ThemeLocals.spacings.current.itemSpacing,
        ),
    ) {
        Image(
            painter = painterResource(viewData.badgeIconResId!!),
            contentDescription = contentDescription,
        )
    }
}
