/*
 * Renders the transfer stamps screen from the view model's UI state and turns each screen callback
 * into analytics tracking, a change to the shared mutable state, or a one-off event. Tab callbacks
 * switch selectedTab, while count selection and retries mark the relevant view data as loading
 * before asking the view model to fetch. A launched effect collects the view model's event flow,
 * sharing link text through the fragment and dismissing it.
 */
package app.hilt.fragment

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.collectAsState
import app.compose.screens.TransferStampsScreen
import app.stamps.GiftStampsViewData
import app.stamps.RequestViewData
import kotlinx.coroutines.flow.update
import stamps.GiftOrRequestStampsFormButtonClickEvent
import stamps.StampErrorViewEvent
import stamps.StampTabClickEvent
import gartatec.GartaTecErrorRetryButtonClickEvent

/**
 * Composable body of the stamp sharing sheet; wires screen callbacks to view model state updates,
 * analytics and one-off events. The sheet is the fragment's own dialog: closing it dismisses the fragment.
 */
@Composable
internal fun GartaTecOptionsContent(
	viewModel: TransferStampsViewModel,
	composeView: ComposeView,
	fragment: TransferStampsFragment
) {
		// Callbacks read and write this mutable state directly, while the screen is drawn from
		// uiState, collected as Compose state so that recomposition follows its changes.
		val state = viewModel.state
		val uiData by viewModel.uiState.collectAsState()
		TransferStampsScreen(
			viewState = uiData,
			onRetry = {
				viewModel.events.tryEmit(
					TransferStampsEvent.CloseScreen
				)
			  },
			onPrimaryAction = { clickEvent ->
				if (state.value.selectedTab != TransferStampsTarget.RequestStamps) {
					// A click is tracked only when the tab actually changes, so tapping the
					// already selected request tab records nothing, though the update below still
					// runs.
					viewModel.analyticsManager.eventTracker.track(
						StampTabClickEvent(
							clickEvent
						)
					)
				}
				state.update {
					it.copy(
						selectedTab = TransferStampsTarget.RequestStamps
					)
				}
			  },
			onSecondaryAction = { clickEvent ->
				if (state.value.selectedTab != TransferStampsTarget.GiftStamps && state.value.giftStampsViewData is GiftStampsViewData.Idle) {
					// The gift tab click is tracked only when switching from another tab while
					// gift data is Idle; the selection changes either way.
					viewModel.analyticsManager.eventTracker.track(
						StampTabClickEvent(
							clickEvent
						)
					)
				}
				state.update {
					it.copy(
						selectedTab = TransferStampsTarget.GiftStamps
					)
				}
			},
			onShareStamps = { clickEvent, sharableLink ->
				viewModel.analyticsManager.eventTracker.track(
					GiftOrRequestStampsFormButtonClickEvent(
						clickEvent,
						""
					)
				)
				viewModel.events.tryEmit(TransferStampsEvent.OpenShareRequestStampsDialog(sharableLink))
			},
			onSelectCount = { clickEvent, quantity ->
				viewModel.analyticsManager.eventTracker.track(
					GiftOrRequestStampsFormButtonClickEvent(
						clickEvent,
						quantity.toString()
					)
				)
				state.update {
					it.copy(
						giftStampsViewData = (it.giftStampsViewData as? GiftStampsViewData.Idle)?.let {
							// When gift data is already Idle, its transfer data is kept and only
							// marked loading, so current content stays visible; any other state is
							// replaced by plain Loading.
							GiftStampsViewData.Idle(
								requestedStampsTransferViewData = it.requestedStampsTransferViewData.withLoading(),
							)
						} ?: GiftStampsViewData.Loading
					)
				}
				viewModel.fetchGiftStampsData(quantity)
			},
			onSendStamps = { buttonType, stampsError ->
				viewModel.analyticsManager.eventTracker.track(
					StampErrorViewEvent(
						buttonType,
						stampsError
					)
				)
			},
			onConfirm = { buttonType, stampsError ->
				viewModel.analyticsManager.eventTracker.track(
					GartaTecErrorRetryButtonClickEvent(
						buttonType,
						stampsError
					)
				)
				state.update {
					// Request data goes to Loading before the refetch, so the screen shows
					// progress instead of the error.
					it.copy(
						requestViewData = RequestViewData.Loading
					)
				}
				viewModel.fetchRequestStampsData()
			},
			isEnabled = { quantity ->
				quantity in 1..viewModel.args.stampsPerCard
			},
			content = { buttonType, stampsError, quantity ->
				viewModel.analyticsManager.eventTracker.track(
					GartaTecErrorRetryButtonClickEvent(
						buttonType,
						stampsError
					)
				)
				state.update {
					// Unlike count selection, this retry always resets gift data to plain Loading,
					// dropping any previous content.
					it.copy(
						giftStampsViewData = GiftStampsViewData.Loading
					)
				}
				viewModel.fetchGiftStampsData(quantity)
			}
		)
		// One-off events: share the link text where needed, then close the sheet.
		LaunchedEffect(
			Unit) {
				// Keyed on Unit, the effect starts once when this content enters composition and
				// keeps collecting until it leaves.
				viewModel.eventFlow.collect { event ->
					when (event) {
						is TransferStampsEvent.CloseScreen -> {
							fragment.dismiss()
						}

						is TransferStampsEvent.OpenShareRequestStampsDialog -> {
							// Inside apply, this is the link, appended after the localized prefix
							// with one space between.
							event.sharableLink.apply {
								TransferStampsFragment.shareText(fragment,
									composeView.resources.getString(
										R.string.request_stamps_share_text
									) + " " + this
								)
								fragment.dismiss()
							}

						}

						is TransferStampsEvent.OpenShareGiftStampsDialog -> {
							event.sharableLink.apply {
								// The gift share text has the expiration hours formatted into its
								// string resource before the link is appended.
								TransferStampsFragment.shareText(fragment,
									composeView.resources.getString(
										R.string.gift_stamp_share_text,
										event.expirationHours
									) + " " + this
								)
								fragment.dismiss()
							}

						}
					}
				}
			}
	}
