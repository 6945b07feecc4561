/*
 * Draws a tappable offer card and the detail column inside it, with the two composables working as
 * outer shell and inner content. renderCard builds the clickable card box, puts a fixed-size image
 * and the detail column side by side, and overlays an optional chevron in the bottom-end corner.
 * renderDetails lays out the text and price block above a bottom row holding a bonus label, a
 * promotion banner and a discount button. Each optional section is composed only when its view
 * data is non-null, so the card shrinks to whatever the data supplies. The item modifier and the
 * modifier lambda pass through unchanged to the button.
 */
package app.ui.activation

import app.ui.discount.DiscountButton
import app.pricing.PriceText
import app.pricing.showPriceLabel
import app.compose.wrappers.PromotionBanner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import bonus.SmallOfferAlvoVanCardViewData
import app.compose.wrappers.showChevronIcon
import com.google.android.gms.internal.pal.C7_2
import app.ui.theme3.ThemeLocals
import app.design.utils.scaleTextStyle
import app.image.ui.AsyncImage
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.ThemeLocals.spacings as LocalAppDimensions

/**
 * The chevronViewData parameter receives the whole card view data, not only its chevron; item and
 * modifier are not used here and are only forwarded to DiscountButton.
 */
@Composable
private fun renderDetails(
    SmallOfferAlvoVanCard: Modifier,
    item: Modifier,
    chevronViewData: SmallOfferAlvoVanCardViewData,
    modifier: () -> Unit
) {
    // The start padding separates the details from the image, and Arrangement.Bottom keeps both
    // blocks at the bottom when the column is taller than its content, as when the card's 140dp
    // minimum height is larger than the details.
    Column(
        modifier = SmallOfferAlvoVanCard.fillMaxWidth().padding(start = ThemeLocals.spacings.current.sectionSpacing),
        verticalArrangement = Arrangement.Bottom
    ) {
        // The 70dp minimum keeps the text block's height steady even when every optional text and
        // price is null, while CenterStart centres shorter text vertically inside it.
        Box(
            modifier = Modifier.heightIn(min = 70.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Column {
                // The title uses the body style scaled by 1.6, so it is the largest text on the
                // card, and it is cut with an ellipsis at the view data's line limit.
                chevronViewData.titleViewData?.let {
                    Text(
                        text = it.text,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = it.maxLines,
                        style = scaleTextStyle(ThemeLocals.LocalTypography.current.body, 1.6f),
                    )
                }

                chevronViewData.exampleDescription?.let {
                    // Description and availability hold resource-backed text, so they need the
                    // context resources to resolve to a string.
                    val resources = LocalContext.current.resources
                    Text(
                        text = it.text.resolve(resources),
                        color = LocalAppColors.current.secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = it.maxLines,
                        style = scaleTextStyle(ThemeLocals.LocalTypography.current.body, 1.0f),
                    )
                }

                // The availability text is limited to one line, whatever its length.
                chevronViewData.availabilityLabel?.let {
                    val resources = LocalContext.current.resources
                    Text(
                        text = it.resolve(resources),
                        color = LocalAppColors.current.availabilityText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = scaleTextStyle(ThemeLocals.LocalTypography.current.body, 1.0f),
                    )
                }

                // The example price with its original price beside it (as the large offer card's);
                // the built card data holds no extra info row.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // Either price may be missing on its own, and with both null the row is empty
                    // and takes no visible space.
                    chevronViewData.examplePrice?.let { PriceText(it) }
                    chevronViewData.examplePriceOriginal?.let { showPriceLabel(it) }
                }
            }
        }

        // SpaceBetween pushes the label and banner group to the start and the button to the end of
        // the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = ThemeLocals.spacings.current.sectionSpacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing),
                verticalAlignment = Alignment.Bottom
            ) {
                // (BonusLabel stood nowhere: the label's text in its colour, as the large offer card draws it.)
                chevronViewData.bonusLabelViewData?.let {
                    // The colour comes from the label's own colour style rather than the theme, so
                    // each label can be tinted differently.
                    Text(
                        text = it.text.resolve(LocalContext.current.resources),
                        color = it.colorStyle.color(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = scaleTextStyle(ThemeLocals.LocalTypography.current.body, 1.2f),
                    )
                }

                // This start padding adds to the spacedBy gap, so with a bonus label present the
                // banner sits two item spacings after it, and with no label it is still indented
                // by one.
                Column(modifier = Modifier.padding(start = ThemeLocals.spacings.current.itemSpacing)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The badge is the offer's promotion banner.
                        chevronViewData.landaRoViewData?.let {
                            PromotionBanner(it)
                        }
                    }
                }
            }

            // The button appears only when buttonViewData is non-null; without it the label and
            // banner group has the row to itself.
            chevronViewData.buttonViewData?.let {
                // The button is laid out without the enforced minimum touch target size
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    DiscountButton(it, item, modifier)
                }
            }
        }
    }
}

/**
 * The card's click calls showDiscountDialog, while the modifier lambda reaches only the discount
 * button, so the two taps can trigger different actions.
 */
@Composable
fun renderCard(
    SmallOfferAlvoVanCard: Modifier,
    item: Modifier,
    viewData: SmallOfferAlvoVanCardViewData,
    showDiscountDialog: () -> Unit,
    modifier: () -> Unit
) {
    val contentPadding = C7_2.a()
    // remember keeps one interaction source across recompositions, so the ripple state is not lost
    // when the card recomposes.
    val interactionSource = remember { MutableInteractionSource() }
    // mergeDescendants joins the child texts into one accessibility node announced as a button,
    // and the click is enabled only when viewData.clickable is true. IntrinsicSize.Min sizes the
    // box to its content's minimum intrinsic height, raised to at least 140dp.
    Box(
        modifier = SmallOfferAlvoVanCard
            .semantics(mergeDescendants = true) {}
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = viewData.clickable,
                role = Role.Button,
                onClick = showDiscountDialog
            )
            .height(IntrinsicSize.Min)
            .background(LocalAppColors.current.cardBackground, RectangleShape)
            .defaultMinSize(minHeight = 140.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.padding(contentPadding).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image's fixed height answers the card's intrinsic height query: the image
            // (measured in a BoxWithConstraints) cannot answer it itself.
            AsyncImage(
                model = viewData.images,
                modifier = Modifier.width(104.dp).height(104.dp)
            )

            // A plain Modifier is passed so the caller's card modifier is applied only once, on
            // the outer box.
            renderDetails(
                SmallOfferAlvoVanCard = Modifier,
                item = item,
                chevronViewData = viewData,
                modifier = modifier
            )
        }

        // The chevron is a second child of the box, so it is drawn over the row at the bottom-end
        // corner. Its icon padding and edge padding add up to set its distance from the corner.
        viewData.chevronViewData?.let {
            showChevronIcon(
                it,
                Modifier.padding(LocalAppDimensions.current.iconPadding)
                    .padding(
                        bottom = LocalAppDimensions.current.edgePadding,
                        end = LocalAppDimensions.current.edgePadding
                    )
                    .align(Alignment.BottomEnd)
            )
        }
    }
}
