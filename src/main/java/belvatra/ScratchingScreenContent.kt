package belvatra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.swipe.ItemRelativePosition
import campaign.ui.FenvoVanScreen
import kotlinx.coroutines.launch
import app.windowsize.ScreenSize

/**
 * Composable body of the scratching details screen; wires the view model's callbacks into
 * FenvoVanScreen.
 */
internal class ScratchingScreenContent(
    private val viewModel: ScratchDetailsFragment,
    private val navigator: ScreenSize,
) {

    @Composable
    operator fun invoke() {
        // Collected as state so the screen recomposes whenever the screen state flow emits.
        val tabState by viewModel.viewModel.screenStateFlow.collectAsStateWithLifecycle()
        // Keyed on Unit, so this runs once when the composable enters composition and is not
        // restarted on recomposition.
        LaunchedEffect(key1 = Unit) {
            ScreenSizeUpdateContinuation(viewModel, navigator).memoizeWithScreenSize()
        }

        // Each callback is a bound function reference, so the screen calls the view model directly
        // without extra lambdas.
        val screenViewModel = viewModel.viewModel
        val viewModelClass = BelvaTraDetailsViewModel::class.java
        FenvoVanScreen(
            screenSize = navigator,
            screenState = tabState,
            onTabClick = ScratchingTabHandler(1, 0, viewModelClass, screenViewModel, "onTabClick", "onTabClick(Lapp/scratching/CardStatus;)V"),
            onBackButtonClick = ScreenCloseAction(0, 0, viewModelClass, screenViewModel, "onBackPressed", "onBackPressed()V"),
            onErrorCloseClick = ErrorCloseClickAction(0, 0, viewModelClass, screenViewModel, "onErrorCloseClick", "onErrorCloseClick()V"),
            onErrorDoneClick = ErrorDoneClickAction(0, 0, viewModelClass, screenViewModel, "onErrorDoneClick", "onErrorDoneClick()V"),
            onErrorRetryClick = ErrorRetryClickAction(0, 0, viewModelClass, screenViewModel, "onErrorRetryClick", "onErrorRetryClick()V"),
            onStartScratchingButtonClick = StartScratchingButtonClickAction(0, 0, viewModelClass, screenViewModel, "onStartScratchingButtonClick", "onStartScratchingButtonClick()V"),
            onStartScratchingBottomSectionButtonClick = StartScratchingBottomSectionClickAction(0, 0, viewModelClass, screenViewModel, "onStartScratchingBottomSectionButtonClick", "onStartScratchingBottomSectionButtonClick()V"),
            onDropDownMenuClick = DropDownMenuClickAction(0, 0, viewModelClass, screenViewModel, "onDropDownMenuClick", "onDropDownMenuClick()V"),
            onMoreInformationMenuClick = TitleSelectedHandler(screenViewModel),
            onTermsAndConditionsMenuClick = SecondaryTitleSelectedHandler(screenViewModel),
            onOptOutMenuClick = TitleDismissHandler(screenViewModel),
            onProductClicked = OfferItemClickHandler(screenViewModel),
            onMinusClicked = OfferItemDismissHandler(screenViewModel),
            onPlusClicked = OfferItemUpdateHandler(screenViewModel),
            onProductImpression = OfferItemSyncHandler(screenViewModel),
            onAlvoVanClicked = BonusOfferClickHandler(screenViewModel),
            onAlvoVanImpression = BonusOfferDismissHandler(screenViewModel),
            onScratchedListPagingRetryClicked = { screenViewModel.viewModelScope.launch { screenViewModel.scratchedListRetry() } },
            onRedeemedListPagingRetryClicked = { screenViewModel.viewModelScope.launch { screenViewModel.redeemedListRetry() } },
            onScratchedListItemRendered = ScratchItemClickHandler(1, 0, viewModelClass, screenViewModel, "onScratchedListItemRendered", "onScratchedListItemRendered(Lapp/offers/view/OfferItemViewData;)V"),
            onRedeemedListItemRendered = ScratchItemSelectHandler(1, 0, viewModelClass, screenViewModel, "onRedeemedListItemRendered", "onRedeemedListItemRendered(Lapp/offers/view/OfferItemViewData;)V"),
            // Every card of both lists is tracked (OfferItemViewData is AnalyticsAware), so an item's
            // position is its index.
            scratchedListRelativePositionProvider = { index, _ -> ItemRelativePosition(index) },
            redeemedListRelativePositionProvider = { index, _ -> ItemRelativePosition(index) },
        )
        // Content and dialogs are rendered after the main screen, so they are composed on top of
        // it.
        viewModel.renderContent(viewModel = viewModel.viewModel)
        viewModel.renderDialogs(viewModel = viewModel.viewModel)
        // Also keyed on Unit: the event collector starts once per composition entry, not on every
        // recomposition.
        LaunchedEffect(key1 = Unit) {
            ScreenEventCollectorCoroutine(viewModel).run()
        }
        // The current lifecycle owner scopes the selection result observer so it stops when that
        // owner is destroyed.
        val lifecycleOwner = LocalLifecycleOwner.current
        viewModel.observeSelectionResult(
            lifecycleOwner = lifecycleOwner,
            onResult = StateTransitionFunction(viewModel) as (Int) -> Unit,
        )
    }
}
