package app.hilt.fragment

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import app.compose.screens.TransferStampsScreen
import app.stamps.GiftStampsViewData
import app.stamps.RequestViewData
import app.ui.components.BottomSheetLayoutState
import C0.P_2
import Q2.b_2
import androidx.compose.foundation.layout.ColumnScope
import stamps.GiftOrRequestStampsFormButtonClickEvent
import stamps.StampErrorViewEvent
import stamps.StampTabClickEvent
import gartatec.GartaTecErrorRetryButtonClickEvent

/**
 * Composable body of the stamp sharing sheet; wires screen callbacks to view model state updates,
 * analytics and one-off events.
 */
class GartaTecOptionsContent(
	private val viewModel: TransferStampsViewModel,
	private val dismissCallback: BottomSheetLayoutState,
	private val composeView: ComposeView,
	private val snackbarHost: TransferStampsFragment
) :
	(ColumnScope, Composer, Int) -> Unit {
	
	override fun invoke(
		scope: ColumnScope,
		composer: Composer,
		integer: Int
	) {
		val state = viewModel.state
		val uiData = b_2.c(viewModel.uiState, composer).value
		TransferStampsScreen(
			stampsState = uiData,
			onCloseClick = {
				viewModel.events.tryEmit(
					TransferStampsEvent.CloseScreen
				)
			  },
			onRequestStampsTabClick = { clickEvent ->
				if (state.value.selectedTab != GartaTecOptionsTab.RequestStampsTab) {
					// The tab click is tracked only when the tab actually changes, so repeated
					// taps on the current tab send no event.
					viewModel.analyticsManager.eventTracker.track(
						StampTabClickEvent(
							clickEvent
						)
					)
				}
				state.update {
					it.copy(
						selectedTab = GartaTecOptionsTab.RequestStampsTab
					)
				}
			  },
			onGiftStampsTabClick = { clickEvent ->
				if (state.value.selectedTab != GartaTecOptionsTab.GiftStampsTab && state.value.giftStampsViewData is GiftStampsViewData.Idle) {
					// Also skipped while gift data is not Idle, so a loading or error gift tab
					// never records a tab click.
					viewModel.analyticsManager.eventTracker.track(
						StampTabClickEvent(
							clickEvent
						)
					)
				}
				state.update {
					it.copy(
						selectedTab = GartaTecOptionsTab.GiftStampsTab
					)
				}
			},
			onSubmitRequestStampsButtonClick = { clickEvent, sharableLink ->
				viewModel.analyticsManager.eventTracker.track(
					GiftOrRequestStampsFormButtonClickEvent(
						clickEvent,
						""
					)
				)
				viewModel.events.tryEmit(TransferStampsEvent.OpenShareRequestStampsDialog(sharableLink))
			},
			onSubmitGiftButtonClick = { clickEvent, quantity ->
				viewModel.analyticsManager.eventTracker.track(
					GiftOrRequestStampsFormButtonClickEvent(
						clickEvent,
						quantity.toString()
					)
				)
				state.update {
					// An existing Idle form is kept and only its transfer data is marked loading;
					// any other state is replaced by full-screen Loading.
					it.copy(
						giftStampsViewData = (it.giftStampsViewData as? GiftStampsViewData.Idle)?.let {
							GiftStampsViewData.Idle(
								requestedStampsTransferViewData = it.requestedStampsTransferViewData.withLoading(),
							)
						} ?: GiftStampsViewData.Loading
					)
				}
				viewModel.fetchGiftStampsData(quantity)
			},
			onErrorViewShown = { buttonType, stampsError ->
				viewModel.analyticsManager.eventTracker.track(
					StampErrorViewEvent(
						buttonType,
						stampsError
					)
				)
			},
			onRequestStampsRetryButtonClick = { buttonType, stampsError ->
				viewModel.analyticsManager.eventTracker.track(
					GartaTecErrorRetryButtonClickEvent(
						buttonType,
						stampsError
					)
				)
				state.update {
					// Retry shows loading before the fetch starts, so the error view is replaced
					// at once.
					it.copy(
						requestViewData = RequestViewData.Loading
					)
				}
				viewModel.fetchRequestStampsData()
			},
			isGiftingAmountValid = { quantity ->
				quantity in 1..viewModel.args.stampsPerCard
			},
			onGiftStampsRetryButtonClick = { buttonType, stampsError, quantity ->
				viewModel.analyticsManager.eventTracker.track(
					GartaTecErrorRetryButtonClickEvent(
						buttonType,
						stampsError
					)
				)
				state.update {
					it.copy(
						giftStampsViewData = GiftStampsViewData.Loading
					)
				}
				viewModel.fetchGiftStampsData(quantity)
			}
		)
		// One-off events: share the link text where needed, then close the sheet.
		P_2.d(
			composer,
			Unit) {
				// Collected in an effect keyed on Unit, so there is one collector for the
				// composition's lifetime rather than one per recomposition.
				viewModel.eventFlow.collect { event ->
					when (event) {
						is TransferStampsEvent.CloseScreen -> {
							dismissCallback.collapse()
						}

						is TransferStampsEvent.OpenShareRequestStampsDialog -> {
							event.sharableLink.apply {
								// The shared text is the localized prefix, a space, then the link.
								snackbarHost.shareText(
									sharedText = this@GartaTecOptionsContent.composeView.resources.getString(
										R.string.request_stamps_share_text
									) + " " + this
								)
								// The sheet collapses right after the share is handed off, whether
								// or not the user completes it.
								dismissCallback.collapse()
							}

						}

						is TransferStampsEvent.OpenShareGiftStampsDialog -> {
							event.sharableLink.apply {
								// The prefix string takes the expiration hours as its format
								// argument.
								snackbarHost.shareText(
									sharedText = this@GartaTecOptionsContent.composeView.resources.getString(
										R.string.gift_stamp_share_text,
										event.expirationHours
									) + " " + this
								)
								dismissCallback.collapse()
							}

						}
					}
				}
			}
	}
}
