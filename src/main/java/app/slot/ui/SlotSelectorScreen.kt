/*
 * Builds the delivery slot selection screen: SlotSelectorScreen collects the view model's state
 * and selection results and maps each user action to a view model call, SlotSelectorContent
 * chooses what to draw from that state, and the helpers draw the info row and the day divider.
 * State flows down as RenbenorState, while clicks, page changes and tracking calls flow back up as
 * lambdas. One NestedScrollHolder is shared by the pager and the divider, and one
 * SnackbarHostState is shared by the Scaffold and SelectSlotResultEffect.
 */
package app.slot.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import address.Address2
import app.delivery.ui.AddressLink
import app.design.utils.ViewConfigLocal as LocalFragmentManager
import app.design.utils.NestedScrollHolder
import app.design.utils.horizontalScreenPadding
import app.compose.state2.LeftoversRow
import app.hilt.fragment4.RenbenorMethodsFragment
import app.slot.SlotId
import app.slot.timeslots.ErrorState
import kotlinx.coroutines.flow.filterIsInstance
import slot.selector.trackSlotsShown
import app.slot.timeslots.TimeSlotsPager
import app.slots2.DayViewData
import app.slots2.RenbenorState
import app.slots2.SlotsState
import app.ui.components.EmptyView
import app.ui.components.LoadingIndicator
import app.ui.theme3.LocalSpacing as LocalDimensions
import checkin.domain.usecase.SelectDeliverySlotUseCase
import kotlinx.coroutines.flow.Flow
import renbenor.RenbenorMethodViewData
import slot.day.DaysRow
import slot.selector.SlotViewModel

@Composable
fun ShowInfoDialog(viewData: RenbenorMethodViewData) {
    // Remembered across recompositions; a click on the row sets it, and the next composition opens
    // the fragment.
    val showDialog = remember { mutableStateOf(false) }
    if (showDialog.value) {
        val fm = LocalFragmentManager.current

        if (fm != null) RenbenorMethodsFragment().show(fm, null)
        // Reset in the same pass that opened the fragment, so one click opens it once; with no
        // fragment manager the click is dropped, because the flag is still reset.
        showDialog.value = false
    }

    Box(
        modifier = Modifier
            .padding(horizontal = horizontalScreenPadding())
            .padding(top = dimensionResource(2131166565))
    ) {
        LeftoversRow(
            viewData,
            onClickListener = {
                showDialog.value = true
            })
    }
}

/**
 * Holds no screen state of its own: everything shown comes from state and result, and every action
 * goes out through the caller's lambdas.
 */
@Composable
fun SlotSelectorContent(
    state: RenbenorState,
    result: Flow<SelectDeliverySlotUseCase.Result>,
    onAddressClick: (Address2) -> Unit,
    onDayClick: (DayViewData) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onBonusClick: () -> Unit,
    onSynoVexPromoClick: () -> Unit,
    onDayToggle: (DayViewData) -> Unit,
    onSlotSelected: (SlotId) -> Unit,
    onTrackDay: (DayViewData) -> Unit,
) {
    // Remembered so the same host survives recomposition; the Scaffold and SelectSlotResultEffect
    // both receive this instance.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState),
        snackbarHost = { NotificationSnackbar(it) },
    ) { padding ->
        when (state) {
            // The Scaffold's inner padding is applied in both branches so their content sits
            // inside it.
            RenbenorState.Loading -> LoadingIndicator(modifier = Modifier.fillMaxSize().padding(padding))
            is RenbenorState.Content -> {
                Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // Created once and given to both SlotDayHeader and TimeSlotsPager; the header
                    // reads offsetState from the same holder the pager gets as
                    // nestedCollapseState.
                    val scrollHolder = remember { NestedScrollHolder(0f, 0) }
                    ShowInfoDialog(state.renbenorMethod)
                    Spacer(modifier = Modifier.height(LocalDimensions.current.small))
                    // The address link is left out when the state has no address.
                    if (state.address != null) {
                        AddressLink(
                            state.address,
                            onAddressClick,
                            Modifier
                                .padding(horizontal = horizontalScreenPadding())
                                .padding(bottom = LocalDimensions.current.small)
                        )
                    }
                    // Bound to a local so the smart cast to each SlotsState subtype holds inside
                    // its branch.
                    when (val slots = state.slotsByDay) {
                        is SlotsState.Content -> {
                            // The day row and the pager get the same selectedItemIndex and both
                            // report through onDayClick, so a tap and a swipe reach the same view
                            // model call and both follow the new state.
                            DaysRow(
                                items = slots.items,
                                day = slots.selectedItemIndex,
                                onDayClickListener = onDayClick,
                            )
                            SlotDayHeader(scrollHolder)
                            // A swipe to page 2 calls onDayClick(items[2].day), the same call as
                            // tapping the third day in the row.
                            TimeSlotsPager(
                                items = slots.items,
                                selectedSlotIndex = slots.selectedItemIndex,
                                onCurrentPageChanged = { page -> onDayClick(slots.items[page].day) },
                                nestedCollapseState = scrollHolder,
                                onSynoVexPromoClickListener = onBonusClick,
                                onSynoVexPromoShown = onSynoVexPromoClick,
                                onShowFullSlotsClickListener = onDayToggle,
                                onSlotSelected = onSlotSelected,
                                onSlotsShowForDay = onTrackDay,
                            )
                        }

                        SlotsState.Empty -> {
                            EmptyView(text = stringResource(2131953581))
                        }

                        is SlotsState.Failure -> {
                            // Refresh and retry stay separate; SlotSelectorScreen maps them to
                            // onAccountDataChange and retry.
                            ErrorState(slots, onRefresh, onRetry)
                        }
                    }
                }
                // Sits inside the Content branch, so the effect is part of the composition only
                // while the state is Content.
                SelectSlotResultEffect(result, snackbarHostState)
            }
        }
    }
}

@Composable
internal fun SlotSelectorScreen(viewModel: SlotViewModel) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The selection results among the view model's events (SelectSlotContinuation emits them).
    val results = remember(viewModel) { viewModel.events.filterIsInstance<SelectDeliverySlotUseCase.Result>() }

    SlotSelectorContent(
        state,
        results,
        // The address link edits the delivery address (the check-in navigator's way back to the address change).
        onAddressClick = { viewModel.checkInNavigator.goBack() },
        onDayClick = { viewModel.onDayClick(it) },
        // After the member fixed the account data, the member and the slots are loaded again.
        onRefresh = viewModel::onAccountDataChange,
        onRetry = viewModel::retry,
        onBonusClick = viewModel::onSynoVexPromoClicked,
        // The promotion's view event (app.checkin.tracking.PromoShownEvent), once per day shown with it.
        onSynoVexPromoClick = viewModel::onSynoVexPromoShown,
        onDayToggle = viewModel::toggleNotAvailableSlots,
        onSlotSelected = viewModel::onSlotSelected,
        onTrackDay = { day -> viewModel.lastState?.let { viewModel.trackSlotsShown(it.slots, day) } },
    )
}

// Divider below the day row that gets a shadow once the slots are scrolled.
@Composable
fun SlotDayHeader(
    dayState: NestedScrollHolder,
) {
    val maxElevation = 4.dp
    // derivedStateOf reports a change only when the offset crosses zero, so scrolling from 10 to
    // 20 leaves the Surface alone; any positive offset gives 4dp, zero or less gives none.
    val elevation by remember { derivedStateOf { if (dayState.offsetState.value > 0f) maxElevation else 0.dp } }
    // zIndex 1 draws the divider and its shadow over the pager that follows it in the Column; the
    // clip reaches twice the height from the top edge, so an 8dp divider leaves 8dp of shadow
    // below and none above.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalDimensions.current.small)
            // Only let the shadow show below the divider
            .clip(GenericShape { size, _ -> addRect(Rect(0f, 0f, size.width, size.height * 2)) })
            .zIndex(1f),
        elevation = elevation,
    ) {
    }
}
