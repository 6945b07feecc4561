/*
 * Composable entry point for the scratching details screen: it collects the view model's screen
 * state, hands that state and bound method references to FenvoVanScreen, then renders content and
 * dialogs and starts two one-time effects. Callbacks go from FenvoVanScreen straight into
 * viewModel.viewModel, while navigator is shared by the first effect and the screen. Selection
 * results are observed through the current lifecycle owner and routed to StateTransitionFunction.
 */
package belvatra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import campaign.ui.FenvoVanScreen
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
        // Keyed on Unit, so this effect runs once when the composable enters composition and is
        // not restarted on recomposition.
        LaunchedEffect(key1 = Unit) {
            viewModel.CardListItemContent(navigator)
        }

        // Each callback is a method reference bound to viewModel.viewModel, so a click calls that
        // method directly with no extra logic here.
        FenvoVanScreen(
            navigator = navigator,
            screenState = tabState,
            onTabClick = viewModel.viewModel::onTabClick,
            onBackClick = viewModel.viewModel::onBackPressed,
            onErrorCloseClick = viewModel.viewModel::onErrorCloseClick,
            onErrorDoneClick = viewModel.viewModel::onErrorDoneClick,
            onErrorRetryClick = viewModel.viewModel::onErrorRetryClick,
            onStartScratchingButtonClick = viewModel.viewModel::onStartScratchingButtonClick,
            onStartScratchingBottomSectionButtonClick = viewModel.viewModel::onStartScratchingBottomSectionButtonClick,
            onOpenDropDownMenu = viewModel.viewModel::onDropDownMenuClick,
            onMoreInformationMenuClick = viewModel.viewModel::onMoreInformationMenuClick,
            onTermsAndConditionsMenuClick = viewModel.viewModel::onTermsAndConditionsMenuClick,
            onOptOutClick = viewModel.viewModel::onOptOutMenuClick,
            onProductClick = viewModel.viewModel::onProductClicked,
            onMinusClick = viewModel.viewModel::onMinusClicked,
            onPlusClick = viewModel.viewModel::onPlusClicked,
            onProductImpression = viewModel.viewModel::onProductImpression,
            onCouponProductClick = viewModel.viewModel::onAlvoVanClicked,
            onCouponProductImpression = viewModel.viewModel::onAlvoVanImpression,
            onExternallyRedeemedListRetryClick = viewModel.viewModel::onScratchedListPagingRetryClicked,
            onRedeemedListRetryClick = viewModel.viewModel::onRedeemedListPagingRetryClicked,
            onExternallyRedeemedListItemRendered = viewModel.viewModel::onScratchedListItemRendered,
            onRedeemedListItemRendered = viewModel.viewModel::onRedeemedListItemRendered,
        )
        viewModel.renderContent(viewModel = viewModel.viewModel)
        viewModel.renderDialogs(viewModel = viewModel.viewModel)
        // Also keyed on Unit: the event collector launches once and is cancelled when the
        // composable leaves composition.
        LaunchedEffect(key1 = Unit) {
            ScreenEventCollectorCoroutine(viewModel).run()
        }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Called on every recomposition with the current lifecycle owner; the cast lets
        // StateTransitionFunction serve as the Int result callback.
        viewModel.observeSelectionResult(
            lifecycleOwner = lifecycleOwner,
            onResult = StateTransitionFunction(viewModel) as (Int) -> Unit,
        )
    }
}
