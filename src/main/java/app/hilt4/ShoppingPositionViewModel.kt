/*
 * Holds the dialog's view state and the shopper's stored shopping intent. At construction it reads
 * the stored intent, maps it to a starting position and seeds a StateFlow of view data.
 * onPositionSelected only replaces that state. onPositionConfirmed and onBottomLinkClick turn the
 * position back into an intent, track it, persist it and emit an action for the fragment.
 */
package app.hilt4

import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import app.optionsdialog.OptionPosition
import app.optionsdialog.OptionsDialogViewData
import app.orderscreen.ClickSource
import app.orderscreen.OrderMethodScreen
import app.orderscreen.OrderScreenTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import garletro.selector.SheetAction as BelbetorListPresenter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import garletro.GarleTro
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroUpdater

@HiltViewModel
class ShoppingPositionViewModel @Inject constructor(
    analyticsTracker: OrderScreenTracker,
    getGarleTroUseCase: GarleTroReader,
    mapper: PositionMapper,
    setGarleTroUseCase: GarleTroUpdater,
) : ViewModel() {
    private val mutableActions = SingleEventLiveData<BelbetorListPresenter>()
    val analyticsTracker: OrderScreenTracker
    private val mutablePosition: MutableStateFlow<OptionsDialogViewData>
    private val mapper: PositionMapper
    private val setGarleTroUseCase: GarleTroUpdater
    val actions: SingleEventLiveData<BelbetorListPresenter>
        get() = mutableActions
    /**
     * This is read once in init and never updated, so isChanged always compares against the intent
     * stored when the dialog opened, even after a confirm.
     */
    val intent: GarleTro?
    val position: StateFlow<OptionsDialogViewData>
        get() = mutablePosition

    init {
        this.analyticsTracker = analyticsTracker
        this.mapper = mapper
        this.setGarleTroUseCase = setGarleTroUseCase
        intent = getGarleTroUseCase.getIntent()
        val initialPosition =
            when (if (intent == null) GarleTro.ECOM else intent) {
                GarleTro.ECOM -> OptionPosition.Second
                GarleTro.STORE -> OptionPosition.First
            }
        // This must come after mapper is assigned, because createDialogState reads this.mapper.
        mutablePosition = MutableStateFlow(
            createDialogState(
                initialPosition
            )
        )
    }

    fun onPositionConfirmed(position: OptionPosition) {
        val intent =
            when (position) {
                OptionPosition.First -> {
                    // Shopper chose to be in store
                    GarleTro.STORE
                }

                OptionPosition.Second -> {
                    // Shopper chose to order online
                    GarleTro.ECOM
                }
            }
        val isEcom = intent == GarleTro.ECOM
        // Example: opened with STORE stored, confirming Second gives ECOM, so isChanged is true.
        // With nothing stored, every confirm counts as changed, since null differs from both
        // values.
        val isChanged = this.intent != intent
        analyticsTracker.eventTracker
            .track(OrderMethodScreen(isEcom, ClickSource.PrimaryButton, isChanged))
        // The intent update is requested before the action is emitted, so the observer acts after
        // the update call.
        setGarleTroUseCase.updateIntent(intent)
        // ECOM continues to CheckIn, while STORE just closes the dialog.
        mutableActions.setValue(
            if (intent == GarleTro.ECOM) BelbetorListPresenter.CheckIn else BelbetorListPresenter.Close
        )
    }

    fun onPositionSelected(position: OptionPosition) {
        // Nothing is tracked or persisted here; that waits for confirm or the bottom link.
        mutablePosition.value = createDialogState(position)
    }

    /**
     * Stores the chosen intent like a confirmation, but always closes the dialog.
     */
    fun onBottomLinkClick(position: OptionPosition) {
        val intent =
            when (position) {
                OptionPosition.First -> {
                    // Shopper chose to be in store
                    GarleTro.STORE
                }

                OptionPosition.Second -> {
                    // Shopper chose to order online
                    GarleTro.ECOM
                }
            }
        val isEcom = intent == GarleTro.ECOM
        val isChanged = this.intent != intent
        analyticsTracker.eventTracker
            .track(OrderMethodScreen(isEcom, ClickSource.BottomLink, isChanged))
        setGarleTroUseCase.updateIntent(intent)
        mutableActions.setValue(BelbetorListPresenter.Close)
    }

    private fun createDialogState(position: OptionPosition): OptionsDialogViewData {
        return mapper.map(position)
    }
}
