/*
 * Draws a bonus group as a clickable card in two sizes. The small and large entry points only
 * choose which view data feeds the card, its banners and its image size, then pass everything to
 * one private layout. That layout places the image, with any example price over it, beside a
 * column of texts and banners. An optional chevron sits at the end, and an optional shop logo sits
 * over the top-start corner. Each optional piece whose data is null is left out.
 */
package app.bonus.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.wrappers.PriceOverlay
import app.compose.wrappers.ProductCardTextView
import app.compose.wrappers.PromotionBanner
import app.compose.wrappers.showChevronIcon
import app.design.utils.resources
import app.design.utils.scaleTextStyle
import app.image.ui.AsyncImage
import app.label.text.UiText
import app.model.basket.BonusLabelViewData
import app.model.basket.ChevronIconViewData
import app.model.basket.ShopLogoViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceComponentViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2
import image.source.ImageSource
import promo.Banner

/** The bonus group card of a list row: the group's image beside its texts, as the small product card. */
@Composable
fun SmallAlvoVanCard(viewData: SmallAlvoVanCardViewData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The small card passes its whole list of bonus shields as banners and uses a 104 dp image.
    // Everything else comes straight from the view data.
    AlvoVanCard(
        viewData.images, viewData.examplePriceComponentViewData, viewData.titleViewData, viewData.bonusShields,
        viewData.shopLogoViewData, viewData.exampleDescription, viewData.bonusLabelViewData, viewData.chevronViewData,
        viewData.availabilityLabel, 104.dp, onClick, modifier,
    )
}

/** The bonus group card of a wide grid cell: a larger image, at most one banner, always a chevron. */
@Composable
fun LargeAlvoVanCard(viewData: LargeAlvoVanCardViewData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // listOfNotNull turns the one optional banner into a list of zero or one, so a null
    // landaRoViewData draws no banner. The image is 160 dp.
    AlvoVanCard(
        viewData.images, viewData.examplePriceComponentViewData, viewData.titleViewData, listOfNotNull(viewData.landaRoViewData),
        viewData.shopLogoViewData, viewData.exampleDescription, viewData.bonusLabelViewData, viewData.chevronViewData,
        viewData.availabilityLabel, 160.dp, onClick, modifier,
    )
}

/**
 * Takes the pieces one by one so both entry points can share this layout, even though their view
 * data types differ.
 */
@Suppress("LongParameterList")
@Composable
private fun AlvoVanCard(
    images: ImageSource.Urls,
    price: PriceComponentViewData?,
    title: TitleViewData?,
    banners: List<Banner>,
    shopLogo: ShopLogoViewData?,
    description: ExampleDescriptionViewData?,
    bonusLabel: BonusLabelViewData?,
    chevron: ChevronIconViewData?,
    availabilityLabel: UiText?,
    imageSize: Dp,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // This padding is used in three places: around the row, before the chevron, and as the shop
    // logo's inset. Changing it moves all three together.
    val cardPadding = C7_2.a()
    // Read once here and used to resolve each UiText below.
    val resources = resources()
    // The caller's modifier comes first. The semantics merge makes accessibility services treat
    // the card and its texts as one node. The click covers the whole card with a Button role. The
    // card is at least 140 dp high and fills the available width.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .clickable(role = Role.Button, onClick = onClick)
            .background(LocalColors.current.cardBackground)
            .defaultMinSize(minHeight = 140.dp)
            .fillMaxWidth(),
    ) {
        // Vertical centring works within the row's own height: the image, the text column and the
        // chevron are centred against whichever of them is tallest.
        Row(modifier = Modifier.padding(cardPadding).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The example price sits on the image's bottom-left corner, as on the large product card.
            Box(modifier = Modifier.size(imageSize)) {
                // The image gets its Box's exact size, so the price overlay aligned to the Box's
                // bottom start lines up with the image's own edges.
                AsyncImage(model = images, modifier = Modifier.size(imageSize))
                price?.let { PriceOverlay(Modifier.align(Alignment.BottomStart), it) }
            }
            // weight(1f) gives the column all the width left after the fixed-size image and the
            // chevron, so long texts shrink or ellipsize instead of pushing the chevron out.
            Column(modifier = Modifier.padding(start = ThemeLocals.spacings.current.startPadding).weight(1f)) {
                title?.let {
                    // The title passes bodyMedium to scaleTextStyle with 1.6, where the other
                    // texts pass 1.0. It is cut with an ellipsis at its own maxLines.
                    Text(
                        text = it.text,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = it.maxLines,
                        style = scaleTextStyle(ThemeLocals.typography.current.bodyMedium, 1.6f),
                    )
                }
                description?.let {
                    Text(
                        text = it.text.resolve(resources),
                        color = ThemeLocals.colors.current.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = it.maxLines,
                        style = scaleTextStyle(ThemeLocals.typography.current.bodyMedium, 1.0f),
                    )
                }
                bonusLabel?.let {
                    // Held to one line with no overflow set, so a longer label is clipped rather
                    // than ellipsized. Its colour comes from the label's own colour style.
                    Text(
                        text = it.text.resolve(resources),
                        color = it.colorStyle.color(),
                        maxLines = 1,
                        style = scaleTextStyle(ThemeLocals.typography.current.bodyMedium, 1.0f),
                    )
                }
                // Also one line and clipped. It shares the description's secondary text colour.
                availabilityLabel?.let {
                    Text(
                        text = it.resolve(resources),
                        color = ThemeLocals.colors.current.textSecondary,
                        maxLines = 1,
                        style = scaleTextStyle(ThemeLocals.typography.current.bodyMedium, 1.0f),
                    )
                }
                // Banners follow the texts in list order, and an empty list draws none.
                banners.forEach { PromotionBanner(viewData = it) }
            }
            // With no chevron data, the weighted column takes the freed width.
            chevron?.let { showChevronIcon(it, Modifier.padding(start = cardPadding)) }
        }
        // Drawn after the Row inside the Box, so the logo sits on top. Its cardPadding inset
        // matches the Row's padding, which puts it on the image's top-start corner.
        shopLogo?.let {
            ProductCardTextView(viewData = it, modifier = Modifier.padding(start = cardPadding, top = cardPadding).align(Alignment.TopStart))
        }
    }
}
