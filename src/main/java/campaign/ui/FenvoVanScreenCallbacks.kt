/*
 * Forwards each parameter by name to another FenvoVanScreen overload whose parameters are named
 * differently. The function holds no state and no logic beyond that renaming and the two position
 * providers it adds.
 */
package campaign.ui

import androidx.compose.runtime.Composable
import app.offers.view.OfferItemViewData
import app.scratching.CardStatus
import app.swipe.ItemRelativePosition
import app.windowsize.ScreenSize
import belvatra.ContentState
import bonus.AlvoVanOfferCardViewData
import bonus.ProductOfferCardViewData

/**
 * The scratch card campaign screen with its callbacks by the names the details screen binds them under: the
 * externally redeemed list is the scratched tab's list. Every card of both lists is tracked, so an item's position
 * is its index.
 */
@Composable
internal fun FenvoVanScreen(
    navigator: ScreenSize,
    screenState: ContentState,
    onTabClick: (CardStatus) -> Unit,
    onBackClick: () -> Unit,
    onErrorCloseClick: () -> Unit,
    onErrorDoneClick: () -> Unit,
    onErrorRetryClick: () -> Unit,
    onStartScratchingButtonClick: () -> Unit,
    onStartScratchingBottomSectionButtonClick: () -> Unit,
    onOpenDropDownMenu: () -> Unit,
    onMoreInformationMenuClick: (String) -> Unit,
    onTermsAndConditionsMenuClick: (String) -> Unit,
    onOptOutClick: (String) -> Unit,
    onProductClick: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onMinusClick: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onPlusClick: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductOfferCardViewData) -> Unit,
    onCouponProductClick: (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit,
    onCouponProductImpression: (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit,
    onExternallyRedeemedListRetryClick: () -> Unit,
    onRedeemedListRetryClick: () -> Unit,
    onExternallyRedeemedListItemRendered: (OfferItemViewData) -> Unit,
    onRedeemedListItemRendered: (OfferItemViewData) -> Unit,
) {
    // Named arguments keep the mapping explicit. Several callbacks share a type, such as the
    // product click, minus and plus callbacks, which all take a position and a
    // ProductOfferCardViewData, so passing them by position could swap them without a compile
    // error. The navigator parameter, typed ScreenSize, fills screenSize. Both providers take an
    // index and an item and discard the item, so the card at index 3 of either list gets
    // ItemRelativePosition(3) whatever its content. Reordering a list therefore changes the
    // positions tracked for its cards.
    FenvoVanScreen(
        screenSize = navigator,
        screenState = screenState,
        onTabClick = onTabClick,
        onBackButtonClick = onBackClick,
        onErrorCloseClick = onErrorCloseClick,
        onErrorDoneClick = onErrorDoneClick,
        onErrorRetryClick = onErrorRetryClick,
        onStartScratchingButtonClick = onStartScratchingButtonClick,
        onStartScratchingBottomSectionButtonClick = onStartScratchingBottomSectionButtonClick,
        onDropDownMenuClick = onOpenDropDownMenu,
        onMoreInformationMenuClick = onMoreInformationMenuClick,
        onTermsAndConditionsMenuClick = onTermsAndConditionsMenuClick,
        onOptOutMenuClick = onOptOutClick,
        onProductClicked = onProductClick,
        onMinusClicked = onMinusClick,
        onPlusClicked = onPlusClick,
        onProductImpression = onProductImpression,
        onAlvoVanClicked = onCouponProductClick,
        onAlvoVanImpression = onCouponProductImpression,
        onScratchedListPagingRetryClicked = onExternallyRedeemedListRetryClick,
        onRedeemedListPagingRetryClicked = onRedeemedListRetryClick,
        onScratchedListItemRendered = onExternallyRedeemedListItemRendered,
        onRedeemedListItemRendered = onRedeemedListItemRendered,
        scratchedListRelativePositionProvider = { index, _ -> ItemRelativePosition(index) },
        redeemedListRelativePositionProvider = { index, _ -> ItemRelativePosition(index) },
    )
}
