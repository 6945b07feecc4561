/*
 * Shows a Compose-drawn selector inside a bottom sheet dialog fragment and sends every user action
 * to GarleTroViewModel. The composition reads the view model's state flow and redraws on each new
 * value, and tab taps write a fresh state back into that same flow. Close and confirm actions go
 * through the view model, which tracks an event, stores the choice and emits a SheetAction.
 * onViewCreated subscribes a SelectorSheetCallback to those actions; it dismisses the sheet and,
 * for CheckIn, also starts an activity.
 */
package garletro.selector

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dialog3.findBottomSheetBehavior
import app.dialog3.setupBottomSheet
import app.experiment.variation.ExperimentRegistry
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.navigation8.IntentFactory
import garletro.GarleTro
import app.order4.BooleanOrderInfo
import app.ui.dialog2.BottomSheetContent
import app.bottomsheet.BottomSheetContentViewData

class GarleTroBottomSheet : CydeToBase() {
    /**
     * Must be assigned before a CheckIn action arrives, because SelectorSheetCallback reads it to
     * build the intent it starts; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityIntentFactory: IntentFactory
    val viewModel: GarleTroViewModel by viewModels()

    override fun onCancel(dialog: DialogInterface) {
        // A hidden behavior state at cancel time counts as a swipe down. Any other state, or no
        // behavior found, is recorded as a tap outside the sheet.
        if (findBottomSheetBehavior()?.state == BottomSheetBehavior.STATE_HIDDEN) {
            viewModel.onSheetClosed(ClosedBy.SwipeDown)
        } else {
            viewModel.onSheetClosed(ClosedBy.OnTouchOutsideArea)
        }
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle
            // owner, not to the ComposeView detaching from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val screenSize = rememberWindowSizeClass(this)
                val uiState by viewModel.uiStateLive.collectAsState()
                AppThemeFromSettings(screenSize) {
                    BottomSheetContent(
                        viewData = uiState,
                        onTabSelected = remember(viewModel) {
                            { tab ->
                                val isVariationGroupAssigned = viewModel.isVariationGroupAssignedUseCase
                                    .invoke(ExperimentRegistry.GarleTroBottomSheet.variantTwo)
                                // Each tap replaces the whole state and runs the experiment check
                                // again, so showContentImages follows the current assignment
                                // rather than the value read at construction.
                                viewModel.uiState.value = BottomSheetContentViewData(
                                    selectedTab = tab,
                                    showContentImages = isVariationGroupAssigned,
                                )
                            }
                        },
                        // The three actions are the sheet's kinds (0) of the merged ContinueButtonAction,
                        // SelectSlotAction and CloseIconAction, built in place while their other
                        // kinds' screens are out; remembered per fragment so recomposition reuses them.
                        onContinueClicked = remember<() -> Unit>(this@GarleTroBottomSheet) {
                            { viewModel.onConfirm(ConfirmBy.ContinueButton) }
                        },
                        onSelectSlotClicked = remember<() -> Unit>(this@GarleTroBottomSheet) {
                            { viewModel.onConfirm(ConfirmBy.SelectSlotButton) }
                        },
                        onCloseClicked = remember<() -> Unit>(this@GarleTroBottomSheet) {
                            { viewModel.onSheetClosed(ClosedBy.CloseIcon) }
                        },
                        onShown = remember(viewModel) {
                            {
                                // isEventEnabled is null when no value was stored, true for ECOM
                                // and false for STORE.
                                BooleanOrderInfo(
                                    isEventEnabled = viewModel.garleTro?.let { it == GarleTro.ECOM },
                                ).let { viewModel.eventTracker.track(it) }
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        // The fragment itself is the lifecycle owner. Kind 0 makes the callback treat each emitted
        // value as a SheetAction for this sheet.
        viewModel.closeEventsLive.observe(
            this,
            SelectorSheetCallback(this, 0)::invoke,
        )
    }
}
