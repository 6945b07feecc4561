/*
 * Renders a scratch-card campaign screen from a ContentState, showing full campaign content for a
 * Result, a bare surface with a back action while loading, and a connection screen on Error. For a
 * Result, FenvoVanContent reads the selected tab, the open-card flag and the grid column count,
 * then builds two OfferItemAdapterDelegate instances through rememberScratchListsState. The
 * scratched-list delegate is wired to every product and AlvoVan callback, and the redeemed-list
 * delegate is not. Both delegates go into a remembered CampaignLayout inside FenvoVanLayout. The
 * composables keep no state of their own beyond remembered values and a blur animation, and every
 * user action leaves through a callback parameter.
 */
package campaign.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import belvatra.ContentState
import bonus.AlvoVanOfferCardViewData
import bonus.ProductOfferCardViewData
import app.design.utils.resources
import app.windowsize.ScreenSize
import app.offers.view.OfferItemAdapterDelegate
import app.offers.view.OfferItemViewData
import app.order2.DeliveryHelper
import app.propositions.ConnectionScreen
import app.scratching.CardStatus
import app.stamps.ui.FenvoVanLayout
import app.stamps.ui.rememberItemTracker
import app.swipe.ItemRelativePosition
import app.ui.components.AppieSurface as AppSurface
import app.ui.components.TitledContent
import app.ui.theme3.LocalSpacing

/**
 * Entry point that switches only on the runtime type of screenState. The three onError callbacks
 * reach only the Error branch, and the Loading branch receives only onBackButtonClick, so every
 * other handler matters only once a Result arrives.
 */
@Composable
internal fun FenvoVanScreen(
    screenSize: ScreenSize,
    screenState: ContentState,
    onTabClick: (CardStatus) -> Unit,
    onBackButtonClick: () -> Unit,
    onErrorCloseClick: () -> Unit,
    onErrorDoneClick: () -> Unit,
    onErrorRetryClick: () -> Unit,
    onStartScratchingButtonClick: () -> Unit,
    onStartScratchingBottomSectionButtonClick: () -> Unit,
    onDropDownMenuClick: () -> Unit,
    onMoreInformationMenuClick: (String) -> Unit,
    onTermsAndConditionsMenuClick: (String) -> Unit,
    onOptOutMenuClick: (String) -> Unit,
    onProductClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onAlvoVanClicked: (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit,
    onAlvoVanImpression: (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit,
    onScratchedListPagingRetryClicked: () -> Unit,
    onRedeemedListPagingRetryClicked: () -> Unit,
    onScratchedListItemRendered: (OfferItemViewData) -> Unit,
    onRedeemedListItemRendered: (OfferItemViewData) -> Unit,
    scratchedListRelativePositionProvider: (Int, Any) -> ItemRelativePosition,
    redeemedListRelativePositionProvider: (Int, Any) -> ItemRelativePosition,
) {
    // The is checks smart-cast screenState, so FenvoVanContent receives a ContentState.Result and
    // ConnectionScreen can read the Error's type.
    when (screenState) {
        is ContentState.Result -> FenvoVanContent(
            screenSize = screenSize,
            screenState = screenState,
            onTabClick = onTabClick,
            onBackButtonClick = onBackButtonClick,
            onStartScratchingButtonClick = onStartScratchingButtonClick,
            onStartScratchingBottomSectionButtonClick = onStartScratchingBottomSectionButtonClick,
            onDropDownMenuClick = onDropDownMenuClick,
            onMoreInformationMenuClick = onMoreInformationMenuClick,
            onTermsAndConditionsMenuClick = onTermsAndConditionsMenuClick,
            onOptOutMenuClick = onOptOutMenuClick,
            onProductClicked = onProductClicked,
            onMinusClicked = onMinusClicked,
            onPlusClicked = onPlusClicked,
            onProductImpression = onProductImpression,
            onAlvoVanClicked = onAlvoVanClicked,
            onAlvoVanImpression = onAlvoVanImpression,
            onScratchedListPagingRetryClicked = onScratchedListPagingRetryClicked,
            onRedeemedListPagingRetryClicked = onRedeemedListPagingRetryClicked,
            onScratchedListItemRendered = onScratchedListItemRendered,
            onRedeemedListItemRendered = onRedeemedListItemRendered,
            scratchedListRelativePositionProvider = scratchedListRelativePositionProvider,
            redeemedListRelativePositionProvider = redeemedListRelativePositionProvider,
        )

        is ContentState.Loading -> LoadingScreen(onBackButtonClick)

        is ContentState.Error -> ConnectionScreen(
            type = screenState.type,
            onCloseButtonClick = onErrorCloseClick,
            onDoneButtonClick = onErrorDoneClick,
            onErrorRetryClick = onErrorRetryClick,
        )
    }
}

/**
 * Loading layout: a top bar whose title slot is ScratchComposables.emptyContent and whose content
 * is GetStartedContent bound to the dismiss handler, over ScratchComposables.dividerContent.
 * FenvoVanScreen passes its back handler in as onDismiss.
 */
@Composable
private fun LoadingScreen(onDismiss: () -> Unit) {
    DeliveryHelper.installViewListener(true)
    // statusBarsPadding on the titled bar keeps it below the system status bar.
    AppSurface(
        topBar = {
            TitledContent(
                title = ScratchComposables.emptyContent,
                modifier = Modifier.statusBarsPadding(),
                content = {
                    GetStartedContent(
                        onDismiss = onDismiss,
                    )(currentComposer, 0)
                },
            )
        },
        content = ScratchComposables.dividerContent,
    )
}

/**
 * Builds the campaign screen for a Result state and routes every click, impression, retry and
 * render callback to the list delegates or the layout. It reads only the Result fields shown here:
 * selectedTab, scratchCardOpen, gridColumnCount and campaign.
 */
@Composable
private fun FenvoVanContent(
    screenSize: ScreenSize,
    screenState: ContentState.Result,
    onTabClick: (CardStatus) -> Unit,
    onBackButtonClick: () -> Unit,
    onStartScratchingButtonClick: () -> Unit,
    onStartScratchingBottomSectionButtonClick: () -> Unit,
    onDropDownMenuClick: () -> Unit,
    onMoreInformationMenuClick: (String) -> Unit,
    onTermsAndConditionsMenuClick: (String) -> Unit,
    onOptOutMenuClick: (String) -> Unit,
    onProductClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onAlvoVanClicked: (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit,
    onAlvoVanImpression: (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit,
    onScratchedListPagingRetryClicked: () -> Unit,
    onRedeemedListPagingRetryClicked: () -> Unit,
    onScratchedListItemRendered: (OfferItemViewData) -> Unit,
    onRedeemedListItemRendered: (OfferItemViewData) -> Unit,
    scratchedListRelativePositionProvider: (Int, Any) -> ItemRelativePosition,
    redeemedListRelativePositionProvider: (Int, Any) -> ItemRelativePosition,
) {
    val selectedTab = screenState.selectedTab
    // Drives only the blur below; the open card itself is not drawn here.
    val isScratchCardOpen = screenState.scratchCardOpen
    // Animates between 0 dp and 20 dp instead of jumping. When scratchCardOpen becomes true, the
    // radius moves from 0 toward 20 dp, and it animates back to 0 when the flag turns false. The
    // value is applied through Modifier.blur to the whole FenvoVanLayout.
    val scratchCardOpenContentBlurRadius by animateDpAsState(
        targetValue = if (isScratchCardOpen) 20.dp else 0.dp,
        label = "blur_animation",
    )

    // Handed to FenvoVanLayout as its tracker and kept across recompositions.
    val itemTracker = rememberItemTracker()
    // The same count feeds both delegates as their span count and CampaignLayout, while gridCells
    // reads gridColumnCount again from screenState, so all of them see one value per composition.
    val columnCount = screenState.gridColumnCount

    // Scratched-list delegate, which receives all six item callbacks and the scratched-list
    // position provider.
    val scratchedContentListsDelegate = rememberScratchListsState(
        onProductClicked = onProductClicked,
        onMinusClicked = onMinusClicked,
        onPlusClicked = onPlusClicked,
        onProductImpression = onProductImpression,
        onAlvoVanClicked = onAlvoVanClicked,
        onAlvoVanImpression = onAlvoVanImpression,
        relativePositionItemProvider = scratchedListRelativePositionProvider,
        columnsCount = columnCount,
    )

    // The redeemed list only forwards impressions.
    val redeemedContentListsDelegate = rememberScratchListsState(
        onProductClicked = { _, _ -> },
        onMinusClicked = { _, _ -> },
        onPlusClicked = { _, _ -> },
        onProductImpression = onProductImpression,
        onAlvoVanClicked = { _, _ -> },
        onAlvoVanImpression = onAlvoVanImpression,
        relativePositionItemProvider = redeemedListRelativePositionProvider,
        columnsCount = columnCount,
    )

    // Because when is used here as an expression, it must cover every ScreenSize value, so adding
    // a size requires a branch here. The two smallest sizes get compact spacing and the rest get
    // regular spacing.
    val horizontalPadding = when (screenSize) {
        ScreenSize.XSmall, ScreenSize.Small -> LocalSpacing.current.compact
        ScreenSize.Medium, ScreenSize.Large, ScreenSize.XLarge -> LocalSpacing.current.regular
    }
    // Only the left and right edges are padded; top and bottom stay at zero.
    val contentPadding = PaddingValues(horizontal = horizontalPadding)

    // The subtitle is null when campaign.durationDataString is null, because the safe call skips
    // resolve. The same blur modifier, the remembered tracker and a fixed grid of gridColumnCount
    // columns all go to the layout.
    FenvoVanLayout(
        screenSize = screenSize,
        title = screenState.campaign.campaignName,
        subtitle = screenState.campaign.durationDataString?.resolve(resources()),
        theme = screenState.campaign.themeViewData,
        onBackButtonClick = onBackButtonClick,
        menuContent = {
            SettingsMenu(
                onMoreInformationMenuClick = onMoreInformationMenuClick,
                onTermsAndConditionsMenuClick = onTermsAndConditionsMenuClick,
                onOptOutMenuClick = onOptOutMenuClick,
            )
        },
        headerContent = {
            HeaderContent(
                screenSize = screenSize,
                viewData = screenState.campaign.scratchingCardBalance,
                onStartScratchingClicked = onStartScratchingButtonClick,
            )
        },
        campaignLayout = remember(
            onTabClick,
            selectedTab,
            contentPadding,
            screenState,
            screenSize,
            columnCount,
            scratchedContentListsDelegate,
            onScratchedListPagingRetryClicked,
            onScratchedListItemRendered,
            onStartScratchingBottomSectionButtonClick,
            redeemedContentListsDelegate,
            onRedeemedListPagingRetryClicked,
            onRedeemedListItemRendered,
        ) {
            // This CampaignLayout value is cached by remember and rebuilt only when one of the
            // thirteen keys above differs by equals from the previous composition. Any value or
            // callback newly used inside this block must also be added to those keys, or the
            // cached layout keeps the stale one. The scratched delegate and its retry and render
            // handlers are passed as the primary provider, and the redeemed ones are passed as the
            // fallback.
            CampaignLayout(
                tab = selectedTab,
                paddingValues = contentPadding,
                uiState = screenState,
                screenSize = screenSize,
                selectedIndex = columnCount,
                layoutProvider = scratchedContentListsDelegate,
                onPaginationRetry = onScratchedListPagingRetryClicked,
                onItemRendered = onScratchedListItemRendered,
                onStartScratching = onStartScratchingBottomSectionButtonClick,
                fallbackLayoutProvider = redeemedContentListsDelegate,
                onFallbackPaginationRetry = onRedeemedListPagingRetryClicked,
                onFallbackItemRendered = onRedeemedListItemRendered,
                onTabChanged = onTabClick,
            )
        },
        gridCells = GridCells.Fixed(screenState.gridColumnCount),
        modifier = Modifier.blur(scratchCardOpenContentBlurRadius),
        imageBackground = ScratchComposables.emptyContent,
        tracker = itemTracker,
        onMenuDropDownClick = onDropDownMenuClick,
    )
}

/**
 * Returns a remembered OfferItemAdapterDelegate and maps the parameter names onto the delegate's:
 * columnsCount becomes spanCount, and relativePositionItemProvider becomes
 * relativePositionProvider. For example, a gridColumnCount of 2 gives both delegates a spanCount
 * of 2. FenvoVanContent calls this function twice, once per list, so each list gets its own
 * delegate keyed on its own callbacks and provider.
 */
@Composable
private fun rememberScratchListsState(
    onProductClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onAlvoVanClicked: (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit,
    onAlvoVanImpression: (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit,
    relativePositionItemProvider: (Int, Any) -> ItemRelativePosition,
    columnsCount: Int,
) = remember(
    onProductClicked,
    onMinusClicked,
    onPlusClicked,
    onProductImpression,
    onAlvoVanClicked,
    onAlvoVanImpression,
    relativePositionItemProvider,
    columnsCount,
) {
    // Rebuilt when a callback, the position provider or columnsCount changes, so a changed column
    // count reaches the delegate.
    OfferItemAdapterDelegate(
        onProductClicked = onProductClicked,
        onAlvoVanClicked = onAlvoVanClicked,
        onProductImpression = onProductImpression,
        onMinusClicked = onMinusClicked,
        onPlusClicked = onPlusClicked,
        onAlvoVanImpression = onAlvoVanImpression,
        spanCount = columnsCount,
        relativePositionProvider = relativePositionItemProvider,
    )
}
