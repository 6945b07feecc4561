/*
 * Renders a horizontal lane of campaign products with a header. FenvoTiaSection resolves the lane
 * title, draws FenvoTiaHeader with that title and a show-all link, and then FenvoTiaList, a
 * snapping row of fixed-width CampaignProductCard items. Data flows down from FenvoTiaViewData,
 * and events flow back up. Each card reports only its product id and list position, and the
 * section adds the title: it builds a CampaignProductActionData for clicks and passes impressions
 * through a PositionedClickHandler made from the title. Header and list choose the same horizontal
 * padding for each screen size, so their left edges line up.
 */
package app.campaign5

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextOverflow
import app.pricing.PriceView
import app.ui.components.ClickableSurface
import coil.compose.AsyncImage
import image.source.ImageSource
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.stamps4.CampaignProductActionData
import app.stamps4.FenvoTiaViewData
import app.stamps4.FenvoTiaViewData.CampaignProductViewData
import app.swipe.ItemRelativePosition
import app.ui.components.HighlightedText
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import app.util5.impression

/**
 * Fixed width of every card in the lane, applied through sourceModifier in FenvoTiaList, so all
 * cards are the same width whatever their content.
 */
val CarouselItemWidth = 222.dp

@Composable
fun FenvoTiaSection(
    screenSize: ScreenSize,
    fenvoTiaViewData: FenvoTiaViewData,
    onShowAllProductsButtonClick: () -> Unit,
    onProductClick: (CampaignProductActionData) -> Unit,
    onProductImpression: (CampaignProductActionData) -> Unit,
) {
    // Vertical order is section spacing, header, content spacing, product row, content spacing;
    // the spacers come from the theme, so the gaps follow the current spacing values.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val context = LocalContext.current
        // The title is resolved again whenever the lane's title data changes, so a new lane
        // object with a different title shows the new one.
        val title = remember(fenvoTiaViewData.titleViewDataString, context) {
            fenvoTiaViewData.titleViewDataString.resolve(context.resources)
        }
        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.sectionSpacing))
        FenvoTiaHeader(
            screenSize = screenSize,
            title = title,
            onShowAllProductsButtonClick = onShowAllProductsButtonClick,
        )
        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.contentSpacing))
        val products = fenvoTiaViewData.productViewData
        // Remembered on the callback and the title, so a changed title rebuilds the lambda with
        // the current title.
        val onItemClick: (Int, ItemRelativePosition) -> Unit = remember(onProductClick, title) {
            { productId, position -> onProductClick(CampaignProductActionData(productId, position, title)) }
        }
        // Same keying as onItemClick: a new handler is built when onProductImpression or the
        // title changes.
        val onImpression = remember(onProductImpression, title) {
            PositionedClickHandler(title, onProductImpression)
        }
        // Both handlers take the product id and list position; the title is already captured in
        // them, so the list never needs the title itself.
        FenvoTiaList(
            screenSize = screenSize,
            products = products,
            onItemClick = onItemClick,
            onImpression = onImpression,
        )
        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.contentSpacing))
    }
}

@Composable
fun FenvoTiaHeader(
    screenSize: ScreenSize,
    title: String,
    onShowAllProductsButtonClick: () -> Unit,
) {
    // Small screens (XSmall, Small) get contentSpacing and wider ones get wideContentSpacing. The
    // same mapping is repeated in FenvoTiaList's contentPadding, and changing only one of them
    // would shift the header away from the first card.
    val contentPadding = when (screenSize) {
        ScreenSize.XSmall, ScreenSize.Small -> ThemeLocals.spacings.current.contentSpacing
        ScreenSize.Medium, ScreenSize.Large, ScreenSize.XLarge -> ThemeLocals.spacings.current.wideContentSpacing
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = contentPadding),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            style = ThemeLocals.typography.current.labelSmall(),
            modifier = Modifier.padding(end = ThemeLocals.spacings.current.itemSpacing),
        )
        // The same string is passed as both the full text and the text to highlight, and its click
        // is routed to onShowAllProductsButtonClick.
        val showAllText = stringResource(R.string.campaign_show_all_products)
        HighlightedText(
            originalText = showAllText,
            textToHighlight = showAllText,
            modifier = Modifier.padding(start = ThemeLocals.spacings.current.itemSpacing),
            style = ThemeLocals.typography.current.headlineLarge().copy(
                textDecoration = TextDecoration.Underline,
            ),
            onLinkClicked = onShowAllProductsButtonClick,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FenvoTiaList(
    screenSize: ScreenSize,
    products: List<CampaignProductViewData>,
    onItemClick: (id: Int, position: ItemRelativePosition) -> Unit,
    onImpression: (id: Int, position: ItemRelativePosition) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    // Прокрутка с привязкой к элементам списка
    val snapFlingBehavior = rememberSnapFlingBehavior(lazyListState = lazyListState)

    // The horizontal contentPadding only insets the first and last items; the row itself still
    // spans the full width, so cards scroll under the padding area.
    LazyRow(
        state = lazyListState,
        contentPadding = PaddingValues(
            horizontal = when (screenSize) {
                ScreenSize.XSmall, ScreenSize.Small -> ThemeLocals.spacings.current.contentSpacing
                ScreenSize.Medium, ScreenSize.Large, ScreenSize.XLarge -> ThemeLocals.spacings.current.wideContentSpacing
            },
        ),
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing),
        flingBehavior = snapFlingBehavior,
    ) {
        // Items are keyed by product id, so Compose keeps each item's remembered lambdas with its
        // product when the list reorders. The ids must be unique within the list, because LazyRow
        // rejects duplicate keys.
        itemsIndexed(products, key = { _, product -> product.id }) { index, product ->
            val position = ItemRelativePosition(index, null)
            val productId = product.id
            val sourceModifier = Modifier.width(CarouselItemWidth)
            // Remembered on the handler, id and position, so the same lambda instance is kept
            // across recompositions until one of those changes.
            val impressionAction = remember(onImpression, productId, position) {
                { onImpression(productId, position) }
            }
            // The width modifier is extended with the impression modifier, which gets the index
            // and the remembered action; this combined modifier is what the card receives.
            val itemModifier = sourceModifier.impression(index, impressionAction)
            val clickAction = remember(onItemClick, productId, position) {
                { onItemClick(productId, position) }
            }
            // the tree's card (CampaignProductSections.CampaignProductItem) is another
            // version (out): the card is built here from the product's view data.
            CampaignProductCard(
                product = product,
                onProductClick = clickAction,
                modifier = itemModifier,
            )
        }
    }
}

/**
 * A campaign product of the lane (written for the campaign screen; the tree's card is another version): its image, its
 * title, its availability and its price, the whole card clickable.
 */
@Composable
internal fun CampaignProductCard(
    product: CampaignProductViewData,
    onProductClick: () -> Unit,
    modifier: Modifier,
) {
    // The whole surface calls onProductClick. The 8 dp rounded shape and the 1 dp divider-coloured
    // border frame the card.
    ClickableSurface(
        onClick = onProductClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, ThemeLocals.colors.current.divider),
    ) {
        Column(modifier = Modifier.padding(ThemeLocals.spacings.current.contentSpacing)) {
            // Picks one model for the image loader: a Url gives its url and a Resource gives its
            // resId. Urls gives the url of its first image, or null when its image list is empty.
            val image = when (val source = product.imageViewData) {
                is ImageSource.Url -> source.url
                is ImageSource.Urls -> source.images.firstOrNull()?.url
                is ImageSource.Resource -> source.resId
            }
            AsyncImage(
                model = image,
                contentDescription = product.title,
                modifier = Modifier.fillMaxWidth().height(120.dp),
            )
            Text(text = product.title, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // The availability status is resolved against the resources on every recomposition of
            // the card, without being remembered, unlike the section title.
            Text(text = product.availabilityStatus.resolve(LocalContext.current.resources), maxLines = 1)
            // The price is drawn by the PriceView extension on the product's price view data,
            // under the title and availability lines.
            product.priceViewData.PriceView()
        }
    }
}
