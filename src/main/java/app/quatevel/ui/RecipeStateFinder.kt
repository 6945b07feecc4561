/*
 * Draws the offer list screen with a collapsing image header, its loading and error views, and
 * sample items for previews. QuateVelListScreen collects the view model's state and works out
 * whether the header has collapsed from the list scroll position and the header height.
 * QuateVelListContent then shows a full-screen progress indicator, ErrorState, or
 * OfferCardContent. OfferCardContent builds a LazyColumn with the WelviTra header as its first
 * item, followed by the offer items, and lays QuateVelActionBar over it. WelviTra reports its
 * measured height back through onHeaderHeightChanged into the screen's saved height state, and
 * that closes the loop for the collapse check. The two preview lists are built once, in the
 * object's init block.
 */
package app.quatevel.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.hilt.navigation.compose.hiltViewModel
import tracking.TrackingData
import tracking.TrackingEvent
import bonus.LargeOfferAlvoVanCardViewData
import bonus.LargeOfferProductCardViewData
import bonus.SmallOfferAlvoVanCardViewData
import bonus.SmallOfferProductCardViewData
import app.quatevel.state.QuateVelException.QuateVelGenericException
import app.quatevel.state.QuateVelException.QuateVelNoOffersException
import app.quatevel.state.QuateVelException.QuateVelOffersNotYetAvailableException
import app.quatevel.state.OfferListItem
import app.quatevel.state.OfferListItem.OfferAlvoVanCardListItemViewData as OfferAlvoVanListItem
import app.quatevel.state.OfferListItem.OfferProductCardListItemViewData as OfferProductListItem
import app.quatevel.state.RecipeState
import app.quatevel.state.RecipeState.ErrorState
import app.quatevel.state.RecipeState.LoadingState
import app.quatevel.state.RecipeState.SuccessState
import app.quatevel.state.RecipeState.SuccessState.ActivationCounter
import app.quatevel.state.RecipeState.SuccessState.ActivationCounter.Completed
import app.quatevel.state.RecipeState.SuccessState.ActivationCounter.LeftToActivate
import app.draderex.QuateVelViewModel
import app.alvovan.SampleAlvoVanData
import app.cardaction.CardActionViewData
import app.welvitra.AppBarAction
import app.welvitra.AppBarTitle
import app.welvitra.CollapsibleAppBarHeaderItem
import app.welvitra.HeaderSubtitle
import app.welvitra.TopAppBar
import app.dates.formatDayMonth
import app.image.ProductImageViewData
import app.label.text.RawString
import app.label.text.ResourceString
import app.model.basket.BonusLabelViewData
import app.model.basket.TitleViewData
import app.model.subtitle.SubtitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.product.SampleProductData
import app.promotion.PromotionType
import app.shield.LandaRoViewData
import app.swipe.ItemRelativePosition
import app.ui.components.AppScaffold
import app.ui.components.ErrorContent
import app.ui.components.ProgressIndicator
import app.ui.theme3.LocalShapes
import app.ui.snackbar.InlineSnackbar
import app.settings.SnackbarData
import app.ui.systembars.rememberSystemBarsController
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalScreenSize as LocalDeviceInfo
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.ui.util.localResources
import app.ui.util.tabletContentPadding
import app.ui.util.toPixels
import app.ui.util.trackImpression
import java.math.BigDecimal

/**
 * Holds the screen's composables together with preview data. As a Kotlin object it is a single
 * instance, and its init block runs on first access.
 */
object RecipeStateFinder {
    @JvmField
    val previewItemsPrimary: List<OfferListItem>

    /**
     * Preview items built from the small card types, matching the primary list item for item.
     */
    @JvmField
    val previewItemsSecondary: List<OfferListItem>

    /**
     * Builds four base cards that share one promotion type, one price size and the sample product
     * or sample entity. The two lists below then wrap copies of these cards.
     */
    init {
        val promotionType = PromotionType.Bonus
        val priceSize = PriceDisplay.Size.SMALL
        val sampleProduct = SampleProductData.product
        val sampleAlvoVan = SampleAlvoVanData.alvoVan

        // Arguments are positional, so their order must follow the constructor exactly. The small
        // product card below repeats this argument list.
        val largeProductCard = LargeOfferProductCardViewData(
            ProductImageViewData.Images(
                listOf(
                    ProductImageViewData.Image(
                        400,
                        400,
                        8,
                        "https://static.shop.example/dam/product/IMG_43545239383735353739?revLabel=1&rendition=200x200_JPG_Q85&fileType=binary"
                    )
                ),
                true
            ),
            PriceDisplay(BigDecimal(12.23f.toString()), promotionType, priceSize),
            PriceOriginalViewData(BigDecimal(9.0.toString())),
            ResourceString(2131953941, null),
            null,
            TitleViewData("Huismerk Witte kaas plak", 2, false, false),
            RawString("1200 gram"),
            LandaRoViewData.TwoLine(RawString("Bonus Box"), RawString("voor 4.00")),
            BonusLabelViewData(promotionType, RawString("Vanaf morgen")),
            CardActionViewData.Label(ResourceString(2131951671, null)),
            true,
            sampleProduct,
            "",
            null
        )
        // Unlike the product card, this one has a subtitle and a single-line shield label, and it
        // takes the sample entity instead of the sample product.
        val largeAlvoVanCard = LargeOfferAlvoVanCardViewData(
            ProductImageViewData.Images(
                listOf(
                    ProductImageViewData.Image(
                        400,
                        400,
                        8,
                        "https://static.shop.example/dam/product/IMG_43545239383735353739?revLabel=1&rendition=200x200_JPG_Q85&fileType=binary"
                    )
                ),
                true
            ),
            PriceDisplay(BigDecimal(10.43f.toString()), promotionType, priceSize),
            PriceOriginalViewData(BigDecimal(9.0.toString())),
            TitleViewData("Huismerk Groentesoep", 2, false, false),
            SubtitleViewData(RawString("Bijv. groentesoep - Per stuk"), 1),
            LandaRoViewData.SingleLine(RawString("1+1 gratis")),
            BonusLabelViewData(promotionType, RawString("Vanaf morgen")),
            null,
            null,
            true,
            ResourceString(2131953941, null),
            sampleAlvoVan,
            ""
        )
        // Same arguments as the large product card, but built as the small card type for the
        // secondary list.
        val smallProductCard = SmallOfferProductCardViewData(
            ProductImageViewData.Images(
                listOf(
                    ProductImageViewData.Image(
                        400,
                        400,
                        8,
                        "https://static.shop.example/dam/product/IMG_43545239383735353739?revLabel=1&rendition=200x200_JPG_Q85&fileType=binary"
                    )
                ),
                true
            ),
            PriceDisplay(BigDecimal(12.23f.toString()), promotionType, priceSize),
            PriceOriginalViewData(BigDecimal(9.0.toString())),
            ResourceString(2131953941, null),
            null,
            TitleViewData("Huismerk Witte kaas plak", 2, false, false),
            RawString("1200 gram"),
            LandaRoViewData.TwoLine(RawString("Bonus Box"), RawString("voor 4.00")),
            BonusLabelViewData(promotionType, RawString("Vanaf morgen")),
            CardActionViewData.Label(ResourceString(2131951671, null)),
            true,
            sampleProduct,
            "",
            null
        )
        // Same arguments as the large entity card, but built as the small card type.
        val smallAlvoVanCard = SmallOfferAlvoVanCardViewData(
            ProductImageViewData.Images(
                listOf(
                    ProductImageViewData.Image(
                        400,
                        400,
                        8,
                        "https://static.shop.example/dam/product/IMG_43545239383735353739?revLabel=1&rendition=200x200_JPG_Q85&fileType=binary"
                    )
                ),
                true
            ),
            PriceDisplay(BigDecimal(10.43f.toString()), promotionType, priceSize),
            PriceOriginalViewData(BigDecimal(9.0.toString())),
            TitleViewData("Huismerk Groentesoep", 2, false, false),
            SubtitleViewData(RawString("Bijv. groentesoep - Per stuk"), 1),
            LandaRoViewData.SingleLine(RawString("1+1 gratis")),
            BonusLabelViewData(promotionType, RawString("Vanaf morgen")),
            null,
            null,
            true,
            ResourceString(2131953941, null),
            sampleAlvoVan,
            ""
        )

        // Holds two variants of the large product card made through copyVariant with different
        // numbers, then the entity card, then the base product card. The last item passes false
        // where the other three pass true. shuffled() runs once at init, so the order stays fixed
        // for the life of the process but can differ between launches.
        previewItemsPrimary = listOf<OfferListItem>(
            OfferProductListItem(
                LargeOfferProductCardViewData.copyVariant(largeProductCard, 15871),
                RawString.empty(),
                RawString.empty(),
                true,
                null,
                null
            ),
            OfferProductListItem(
                LargeOfferProductCardViewData.copyVariant(largeProductCard, 16375),
                RawString.empty(),
                RawString.empty(),
                true,
                null,
                null
            ),
            OfferAlvoVanListItem(largeAlvoVanCard, RawString.empty(), RawString.empty(), true, null, null),
            OfferProductListItem(largeProductCard, RawString.empty(), RawString.empty(), false, null, null)
        ).shuffled()

        // Built the same way as the primary list from the small cards, with its own independent
        // shuffle, so the two lists need not share an order.
        previewItemsSecondary = listOf<OfferListItem>(
            OfferProductListItem(
                SmallOfferProductCardViewData.copyVariant(smallProductCard, 15871),
                RawString.empty(),
                RawString.empty(),
                true,
                null,
                null
            ),
            OfferProductListItem(
                SmallOfferProductCardViewData.copyVariant(smallProductCard, 16375),
                RawString.empty(),
                RawString.empty(),
                true,
                null,
                null
            ),
            OfferAlvoVanListItem(smallAlvoVanCard, RawString.empty(), RawString.empty(), true, null, null),
            OfferProductListItem(smallProductCard, RawString.empty(), RawString.empty(), false, null, null)
        ).shuffled()
    }

    /**
     * Shows how many activations are left, or a completed message, beneath the header title. The
     * when covers both cases of ActivationCounter.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun CardStatusContent(activation: ActivationCounter, isPremium: Boolean) {
        // On tablets the content keeps its natural width instead of filling the row, so it stays
        // centred without stretching.
        val isTablet = LocalDeviceInfo.current.isTablet()
        val modifier = if (isTablet) Modifier else Modifier.fillMaxWidth()
        val spacing = LocalSpacing.current
        when (activation) {
            is LeftToActivate -> {
                val count = activation.count
                FlowRow(
                    modifier = modifier.semantics(mergeDescendants = true) {},
                    horizontalArrangement = Arrangement.Center,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The plural resource is picked by count. For example, count 1 and count 3 can
                    // select different wordings. The trailing space keeps the badge apart from the
                    // words.
                    Text(
                        text = pluralStringResource(2131820544, count) + " ",
                        style = LocalTypography.current.body
                    )
                    // Premium and regular boxes use different badge colours. The same choice is
                    // repeated for the coloured count in QuateVelActionBar.
                    val countBackground = if (isPremium) {
                        colorResource(2131099711)
                    } else {
                        colorResource(2131099696)
                    }
                    // Modifier order matters here. clip comes before background so the colour
                    // fills a rounded shape. padding comes after background so the spacing lies
                    // inside the coloured badge.
                    Text(
                        text = count.toString(),
                        modifier = Modifier
                            .clip(LocalShapes.current.small)
                            .background(countBackground)
                            .padding(horizontal = spacing.small, vertical = spacing.xSmall),
                        color = LocalColors.current.textOnDark,
                        style = LocalTypography.current.body
                    )
                    // The leading space mirrors the trailing space on the first piece.
                    Text(
                        text = " " + pluralStringResource(2131820545, count),
                        style = LocalTypography.current.body
                    )
                }
            }
            // Completed is a single object, so the when matches it by equality and shows one
            // centred line.
            Completed -> {
                Text(
                    text = stringResource(2131951821),
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.body
                )
            }
        }
    }

    /**
     * Entry point of the screen. By default it gets the view model from Hilt, scoped to the
     * current navigation destination.
     */
    @Composable
    fun QuateVelListScreen(viewModel: QuateVelViewModel = hiltViewModel()) {
        // Reading uiState.value in composition or in the snapshotFlow below subscribes to state
        // changes.
        val uiState = viewModel.state.collectAsState()
        val listState = rememberLazyListState()
        val systemBarsController = rememberSystemBarsController()
        // Saved so the collapse check keeps working after recreation before the header is measured
        // again. While it is still 0, the check "offset >= 0" holds, so the header counts as
        // collapsed until WelviTra reports a real height.
        val headerHeight = rememberSaveable { mutableIntStateOf(0) }
        // The header counts as collapsed once the list has scrolled past its measured height.
        val isHeaderCollapsed = remember {
            derivedStateOf {
                // Example with a measured height of 600: index 0 at offset 599 is expanded; index
                // 0 at offset 600 is collapsed; any index from 1 on is collapsed.
                listState.firstVisibleItemIndex > 0 ||
                    listState.firstVisibleItemScrollOffset >= headerHeight.intValue
            }
        }
        val deviceInfo = LocalDeviceInfo.current
        // Runs after every successful composition, so the view model receives the current device
        // info on each recomposition of this screen.
        SideEffect { viewModel.onDeviceInfoChanged(deviceInfo) }
        // snapshotFlow re-runs when the state or the collapse flag changes, and emits only when
        // the result differs from the last one. Status bar icons are light while a success header
        // image sits behind them, and dark in every other case.
        LaunchedEffect(uiState, systemBarsController) {
            snapshotFlow { uiState.value is SuccessState && !isHeaderCollapsed.value }
                .collect { overHeaderImage -> systemBarsController.setDarkStatusBarIcons(!overHeaderImage) }
        }
        // onActivationClick is passed twice. Each callable reference resolves against the function
        // type that its parameter expects.
        QuateVelListContent(
            state = uiState.value,
            listState = listState,
            isHeaderCollapsed = isHeaderCollapsed.value,
            onAlvoVanClick = viewModel::onAlvoVanClicked,
            onAlvoVanActivationClick = viewModel::onActivationClick,
            onProductActivationClick = viewModel::onActivationClick,
            onAlvoVanShown = viewModel::onAlvoVanShown,
            onProductClick = viewModel::onProductClick,
            onPlusClick = viewModel::onPlusClicked,
            onMinusClick = viewModel::onMinusClicked,
            onProductShown = viewModel::onProductShown,
            onPremiumPromotionClick = viewModel::onPremiumPromotionClicked,
            onPremiumPromotionCloseClick = viewModel::onPremiumPromotionCloseClicked,
            onRetryClick = viewModel::onRetryClicked,
            onBackClick = viewModel::onBackClicked,
            onInfoClick = viewModel::onInfoClicked,
            onHeaderHeightChanged = { headerHeight.intValue = it },
            onActivationErrorShown = viewModel::onActivationErrorShown,
            onQuateVelCompleteEventConsumed = viewModel::onQuateVelCompleteEventConsumed
        )
    }

    @Composable
    fun QuateVelListContent(
        state: RecipeState,
        listState: LazyListState,
        isHeaderCollapsed: Boolean,
        onAlvoVanClick: (ItemRelativePosition, OfferAlvoVanListItem) -> Unit,
        onAlvoVanActivationClick: (OfferAlvoVanListItem) -> Unit,
        onProductActivationClick: (OfferProductListItem) -> Unit,
        onAlvoVanShown: (ItemRelativePosition, OfferAlvoVanListItem) -> Unit,
        onProductClick: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onPlusClick: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onMinusClick: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onProductShown: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onPremiumPromotionClick: () -> Unit,
        onPremiumPromotionCloseClick: () -> Unit,
        onRetryClick: () -> Unit,
        onBackClick: () -> Unit,
        onInfoClick: () -> Unit,
        onHeaderHeightChanged: (Int) -> Unit,
        onActivationErrorShown: () -> Unit,
        onQuateVelCompleteEventConsumed: () -> Unit
    ) {
        // Routes each state to its view. Only the success branch receives the list state, the
        // collapse flag and the list callbacks.
        when (state) {
            is SuccessState -> OfferCardContent(
                state,
                listState,
                isHeaderCollapsed,
                onAlvoVanClick,
                onAlvoVanActivationClick,
                onProductActivationClick,
                onAlvoVanShown,
                onProductClick,
                onPlusClick,
                onMinusClick,
                onProductShown,
                onPremiumPromotionClick,
                onPremiumPromotionCloseClick,
                onBackClick,
                onInfoClick,
                onHeaderHeightChanged,
                onActivationErrorShown,
                onQuateVelCompleteEventConsumed
            )
            is ErrorState -> ErrorState(state, onRetryClick, onBackClick, onInfoClick)
            // LoadingState is an object, so it is matched by equality and shows only a full-screen
            // progress indicator, with no action bar.
            LoadingState -> ProgressIndicator(Modifier.fillMaxSize())
        }
    }

    /**
     * A centred column with an illustration, a heading and a description, used for the empty and
     * not-yet-available error views. titleModifier applies only to the heading, which lets a
     * caller attach impression tracking to it.
     */
    @Composable
    fun LabeledText(
        modifier: Modifier = Modifier,
        titleModifier: Modifier = Modifier,
        title: String,
        description: AnnotatedString
    ) {
        val spacing = LocalSpacing.current
        Column(
            modifier = modifier.fillMaxSize().padding(spacing.large),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services treat the illustration as
            // decorative.
            Image(painter = painterResource(2131231296), contentDescription = null)
            Text(
                text = title,
                modifier = titleModifier.padding(top = spacing.large),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.heading
            )
            Text(
                text = description,
                modifier = Modifier.padding(top = spacing.medium),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.bodySmall
            )
        }
    }

    /**
     * Shows the action bar above one of three error bodies. Each body gets only the callbacks it
     * uses.
     */
    @Composable
    fun ErrorState(
        state: ErrorState,
        onRetry: () -> Unit,
        onBack: () -> Unit,
        onInfo: () -> Unit
    ) {
        Column {
            // Passes false for isHeaderCollapsed, so the bar is transparent. Because the state is
            // not a SuccessState, the bar shows its generic title.
            QuateVelActionBar(state, onBack, onInfo, false)
            when (val error = state.error) {
                // The no-offers case is an object and shows fixed title and description strings.
                QuateVelNoOffersException -> {
                    val title = stringResource(2131951825)
                    val description = buildAnnotatedString {
                        append(stringResource(2131951824))
                    }
                    LabeledText(title = title, description = description)
                }
                is QuateVelOffersNotYetAvailableException -> {
                    // The formatted date is inserted into the string resource, then found again in
                    // the result so its span can be styled. Example: if the text is 20 characters
                    // long and the date takes its last 6, start is 14 and end is 20.
                    val date = formatDayMonth(error.startDate)
                    val text = stringResource(2131951822, date)
                    val start = text.indexOf(date)
                    val end = date.length + start
                    // Highlights the date inside the explanation text.
                    val description = buildAnnotatedString {
                        append(text)
                        addStyle(SpanStyle(color = LocalColors.current.textAccent), start, end)
                    }
                    // A new tracking object is built on every recomposition of this branch and
                    // attached to the heading for impression tracking.
                    val trackingData = TrackingData(TrackingEvent.Impression.DEFAULT)
                    trackingData.screen("quateVel")
                    trackingData.name = "JeBentIetsTeVroeg"
                    LabeledText(
                        titleModifier = Modifier.trackImpression(trackingData, false),
                        title = stringResource(2131951823),
                        description = description
                    )
                }
                is QuateVelGenericException -> ErrorContent(error = error.error, onRetryClick = onRetry)
            }
        }
    }

    /**
     * Builds the collapsible header: the image chosen by the premium flag, a bottom gradient, the
     * title below the status bar, and the activation status and subtitle as the header's subtitle
     * slot.
     */
    @Composable
    fun WelviTra(
        state: SuccessState,
        horizontalInset: Dp,
        onHeightMeasured: (Int) -> Unit
    ) {
        val imageRes = if (state.isPremium) 2131231295 else 2131231294
        // Holds the image's measured size so the gradient can follow its height. On the first
        // frame the size is zero, so the gradient starts and ends at 0 until the size is measured.
        val imageSize = remember { mutableStateOf(IntSize.Zero) }
        // On wide layouts the header stretches over the horizontal content inset.
        val headerModifier = if (horizontalInset > 0.dp) {
            val insetPx = horizontalInset.toPixels()
            Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints.offset(horizontal = 2 * insetPx))
                layout(placeable.width - 2 * insetPx, placeable.height) {
                    placeable.place(-insetPx, 0)
                }
            }
        } else {
            Modifier
        }
        // The custom subtitle stacks the activation status over the state's subtitle text. The
        // text is resolved against the current resources.
        val subtitle = HeaderSubtitle.Custom {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CardStatusContent(state.activationCounter, state.isPremium)
                Text(
                    text = state.subtitle.resolve(localResources()),
                    modifier = Modifier.padding(top = LocalSpacing.current.small),
                    style = LocalTypography.current.caption.copy(color = LocalColors.current.textSecondary)
                )
            }
        }
        // Arguments are positional: the header modifier, a null slot, the background content, an
        // empty slot, the subtitle, and a number passed as it stands.
        CollapsibleAppBarHeaderItem(
            headerModifier,
            null,
            {
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize().onSizeChanged { size ->
                        imageSize.value = size
                        // The image matches its parent's size, so this height is the header height
                        // used by QuateVelListScreen to decide when the header has collapsed.
                        onHeightMeasured(size.height)
                    },
                    contentScale = ContentScale.Crop
                )
                // The gradient runs from 60 percent of the image height down to the bottom edge.
                // For a height of 500 it starts at 300 and ends at 500.
                val imageHeight = imageSize.value.height.toFloat()
                val gradient = Brush.verticalGradient(
                    listOf(Color.Transparent, Color(0x31303030)),
                    startY = 0.6f * imageHeight,
                    endY = imageHeight
                )
                // matchParentSize makes the gradient cover exactly the image's area without
                // changing the header's measured size.
                Spacer(Modifier.background(gradient).matchParentSize())
                // The header draws behind the status bar, so the status bar inset padding pushes
                // the title below it.
                Text(
                    text = state.title.resolve(localResources()),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalSpacing.current.small)
                        .windowInsetsPadding(WindowInsets.statusBars),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.body.copy(color = LocalColors.current.textOnDark)
                )
            },
            {},
            subtitle,
            240
        )
    }

    /**
     * Lays out the success view: a scaffold with an optional activation error snackbar, and a box
     * holding the list with the action bar on top.
     */
    @Composable
    fun OfferCardContent(
        state: SuccessState,
        listState: LazyListState,
        isHeaderCollapsed: Boolean,
        onAlvoVanClick: (ItemRelativePosition, OfferAlvoVanListItem) -> Unit,
        onAlvoVanActivationClick: (OfferAlvoVanListItem) -> Unit,
        onProductActivationClick: (OfferProductListItem) -> Unit,
        onAlvoVanShown: (ItemRelativePosition, OfferAlvoVanListItem) -> Unit,
        onProductClick: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onPlusClick: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onMinusClick: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onProductShown: (ItemRelativePosition, OfferProductListItem) -> Unit,
        onPremiumPromotionClick: () -> Unit,
        onPremiumPromotionCloseClick: () -> Unit,
        onBackClick: () -> Unit,
        onInfoClick: () -> Unit,
        onHeaderHeightChanged: (Int) -> Unit,
        onActivationErrorShown: () -> Unit,
        onQuateVelCompleteEventConsumed: () -> Unit
    ) {
        AppScaffold(
            snackbarHost = {
                if (state.showActivationError) {
                    InlineSnackbar(
                        data = SnackbarData.Message(ResourceString(2131951808, null), 2131232423),
                        onShown = onActivationErrorShown
                    )
                }
            }
        ) {
            val deviceInfo = LocalDeviceInfo.current
            // Phones get no side padding. A zero value also makes WelviTra skip its widening
            // layout modifier.
            val horizontalPadding = if (deviceInfo.isTablet()) tabletContentPadding() else 0.dp
            // The lambda is remembered with horizontalPadding as its only key, so it keeps the
            // callbacks from the first composition. A later change to them is not picked up by
            // the list items.
            val offerItems: LazyListScope.(List<OfferListItem>) -> Unit = remember(horizontalPadding) {
                { items ->
                    offerListItems(
                        items,
                        horizontalPadding,
                        onAlvoVanClick,
                        onAlvoVanActivationClick,
                        onProductActivationClick,
                        onAlvoVanShown,
                        onProductClick,
                        onPlusClick,
                        onMinusClick,
                        onProductShown,
                        onPremiumPromotionClick,
                        onPremiumPromotionCloseClick
                    )
                }
            }
            val spacing = LocalSpacing.current
            // Children of the box stack in order, so the action bar composed after the LazyColumn
            // is drawn over it.
            BoxWithConstraints {
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = horizontalPadding,
                        end = horizontalPadding,
                        bottom = spacing.large
                    )
                ) {
                    // The header is the list's first item, so index 0 is the header in the
                    // collapse check in QuateVelListScreen.
                    item { WelviTra(state, horizontalPadding, onHeaderHeightChanged) }
                    // Calls the remembered extension lambda on the list scope, which adds one
                    // entry per offer item after the header.
                    offerItems(state.items)
                }
                // The bar stays transparent over the header image and turns opaque once the header
                // has collapsed.
                QuateVelActionBar(state, onBackClick, onInfoClick, isHeaderCollapsed)
                // Keyed on state, so the completion event is reported once per distinct
                // SuccessState. It fires again if a new state still has isQuateVelCompleted set.
                if (state.isQuateVelCompleted) {
                    LaunchedEffect(state) { onQuateVelCompleteEventConsumed() }
                }
            }
        }
    }

    /**
     * Builds the app bar title from the state. For SuccessState it shows the activation status;
     * for any other state it shows a generic title.
     */
    @Composable
    fun QuateVelActionBar(
        state: RecipeState,
        onBackClick: () -> Unit,
        onInfoClick: () -> Unit,
        isHeaderCollapsed: Boolean
    ) {
        val title = if (state is SuccessState) {
            when (val activation = state.activationCounter) {
                // A completed counter shows the same completion string as CardStatusContent.
                Completed -> AnnotatedString(stringResource(2131951821))
                is LeftToActivate -> {
                    val count = activation.count
                    val countColor = if (state.isPremium) {
                        colorResource(2131099711)
                    } else {
                        colorResource(2131099696)
                    }
                    // Builds the same three-part sentence as CardStatusContent. Here the count is
                    // coloured through a text span instead of a badge, because the title is a
                    // single annotated string.
                    buildAnnotatedString {
                        append(pluralStringResource(2131820544, count) + " ")
                        withStyle(SpanStyle(color = countColor)) {
                            append(count.toString())
                        }
                        append(" " + pluralStringResource(2131820545, count))
                    }
                }
            }
        } else {
            // Non-success states reuse the same string that labels the info icon.
            AnnotatedString(stringResource(2131951860))
        }
        // The callbacks are wrapped in lambdas so the bar receives its own function objects rather
        // than the callbacks themselves. onTitleLayout ignores title layout events.
        TopAppBar(
            title = AppBarTitle.Annotated(title),
            isTransparent = !isHeaderCollapsed,
            action = AppBarAction.Icon(2131232010, stringResource(2131951860), { onInfoClick() }),
            onTitleLayout = {},
            onNavigationClick = { onBackClick() }
        )
    }
}
