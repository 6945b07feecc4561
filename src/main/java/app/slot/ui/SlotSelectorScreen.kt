package app.slot.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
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
import app.address.Address
import app.address.ui.AddressActivity
import app.address.ui.AddressSelector
import app.design.utils.ScrollConfigLocal as LocalActivity
import app.design.utils.ViewConfigLocal as LocalFragmentManager
import app.design.utils.ScrollHolder
import app.design.utils.horizontalScreenPadding
import app.design.utils.rememberScrollHolder
import app.design.utils.trackComponent
import app.design.utils.trackScroll
import app.compose.state2.LeftoversRow
import app.hilt.fragment4.RenbenorMethodsFragment
import app.slot.SlotId
import app.slot.timeslots.ErrorState
import app.slot.timeslots.TimeSlotsPager
import app.slots2.DayViewData
import app.slots2.RenbenorState
import app.slots2.SlotsState
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.components.EmptyView
import app.slots2.Loading
import app.ui.components.SurfaceScaffold
import app.ui.theme3.LocalSpacing as LocalDimensions
import checkin.domain.usecase.DeliverySlotResult
import kotlinx.coroutines.flow.Flow
import renbenor.RenbenorMethodViewData
import slot.day.DaysRow
import slot.selector.SlotViewModel

@Composable
fun ShowInfoDialog(viewData: RenbenorMethodViewData) {
    // Set by the row click and cleared right after the fragment is shown, so it is true for at
    // most one composition.
    val showDialog = remember { mutableStateOf(false) }
    if (showDialog.value) {
        val fm = LocalFragmentManager.current

        // Showing the fragment during composition and resetting the flag in the same pass makes
        // each click open the fragment once; without the reset it would be shown again on every
        // recomposition.
        RenbenorMethodsFragment().show(fm, null)
        showDialog.value = false
    }

    Box(
        modifier = Modifier
            .padding(horizontal = horizontalScreenPadding())
            .padding(top = dimensionResource(2131166565))
    ) {
        LeftoversRow(
            viewData,
            onClick = {
                showDialog.value = true
            })
    }
}

@Composable
fun SlotSelectorContent(
    state: RenbenorState,
    result: Flow<DeliverySlotResult>,
    onAddressSelected: (Address.Selected) -> Unit,
    onDayClick: (DayViewData) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onBonusClick: () -> Unit,
    onSynoVexPromoClick: () -> Unit,
    onDayToggle: (DayViewData) -> Unit,
    onSlotSelected: (SlotId) -> Unit,
    onTrackDay: (DayViewData) -> Unit,
) {
    // Remembered here so the scaffold and the result effect post to the same snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }

    SurfaceScaffold(
        scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState),
        snackbarHost = { NotificationSnackbar(snackbarHostState) },
    ) { padding ->
        when (state) {
            // Padding from the scaffold keeps the loading view clear of its bars.
            RenbenorState.Loading -> Loading(modifier = Modifier.fillMaxSize().padding(padding))
            is RenbenorState.Content -> {
                Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // One holder is shared by the address selector, the header and the pager, so
                    // scrolling the slots also drives the header shadow.
                    val scrollHolder = rememberScrollHolder()
                    ShowInfoDialog(state.viewData)
                    Spacer(modifier = Modifier.height(LocalDimensions.current.smallSpacing))
                    // With no addresses the selector is left out and the day row moves up directly
                    // under the info row.
                    if (state.addresses != null) {
                        AddressSelector(
                            state.addresses,
                            onAddressSelected,
                            Modifier
                                .trackScroll(scrollHolder)
                                .padding(horizontal = horizontalScreenPadding())
                                .padding(bottom = LocalDimensions.current.smallSpacing)
                        )
                    }
                    when (val slots = state.slotsByDay) {
                        is SlotsState.Content -> {
                            DaysRow(
                                selectedItemIndex = slots.selectedItemIndex,
                                items = slots.items,
                                onDayClick = onDayClick,
                                modifier = Modifier.trackComponent(
                                    ComponentId(ComponentType.Named("dayPicker")).withScreen("selectSlot"),
                                    false
                                )
                            )
                            SlotDayHeader(scrollHolder)
                            TimeSlotsPager(
                                slots = slots.items,
                                selectedIndex = slots.selectedItemIndex,
                                onPageChanged = { page -> onDayClick(slots.items[page].day) },
                                scrollHolder = scrollHolder,
                                onBonusClick = onBonusClick,
                                onSynoVexPromoClick = onSynoVexPromoClick,
                                onDayToggle = onDayToggle,
                                onSlotSelected = onSlotSelected,
                                onTrackDay = onTrackDay,
                            )
                        }

                        SlotsState.Empty -> {
                            EmptyView(text = stringResource(2131953581))
                        }

                        is SlotsState.Failure -> {
                            ErrorState(slots, onRefresh, onRetry)
                        }
                    }
                }
                // Placed outside the Column but still inside the Content branch, so slot results
                // only reach the snackbar while content is shown.
                SelectSlotResultEffect(result, snackbarHostState)
            }
        }
    }
}

@Composable
fun SlotSelectorScreen(viewModel: SlotViewModel) {
    val activity = LocalActivity.current
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The launcher is registered with the composition, so it keeps working when the screen is
    // recomposed.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onActivityResult(activity, result)
    }

    SlotSelectorContent(
        state,
        viewModel.selectSlotResult,
        onAddressSelected = { viewModel.onAddressSelected(it) },
        onDayClick = { viewModel.onDayClick(it) },
        onRefresh = { launcher.launch(AddressActivity.intent(activity)) },
        onRetry = viewModel::refresh,
        onBonusClick = viewModel::onSynoVexPromoClicked,
        onSynoVexPromoClick = viewModel::trackSynoVexPromoShown,
        onDayToggle = viewModel::toggleNotAvailableSlots,
        onSlotSelected = viewModel::onSlotSelected,
        onTrackDay = viewModel::trackSlotsShown,
    )
}

// Divider below the day row that gets a shadow once the slots are scrolled.
@Composable
fun SlotDayHeader(
    dayState: ScrollHolder,
) {
    val maxElevation = 4.dp
    // derivedStateOf means the surface recomposes only when isScrolled flips, not on every scroll
    // offset change.
    val elevation by remember { derivedStateOf { if (dayState.isScrolled) maxElevation else 0.dp } }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalDimensions.current.smallSpacing)
            // Only let the shadow show below the divider
            .clip(GenericShape { size, _ -> addRect(Rect(0f, 0f, size.width, size.height * 2)) })
            .zIndex(1f),
        elevation = elevation,
    ) {
    }
}
