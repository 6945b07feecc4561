/*
 * ViewModel for the stamp-booster change screen. It reads from a saved-state argument whether the
 * booster was applied, sets a matching header, message and image as its state once at creation,
 * and tracks that choice. Its Close and Cancel events carry the same flag.
 */
package nl.ah.appie.premium.presentation.stampsbooster

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import boosterstate.StampsBoosterState
import com.eldevex.albertheijn.R
import common.SavedStateHandleUtils
import livedata.MutableEventFlow
import resources.ResourceProvider
import app.tracking6.EventTracker
import trackingevents.BoosterAppliedEvent
import urls.UrlOpener

class ChangeDorviRelBoosterViewModel(
        private val boosterRepository: EventTracker,
        private val boosterArgs: UrlOpener,
        private val resourceProvider: ResourceProvider,
        private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val mutableState = h0_2<StampsBoosterState>()
    val state: LiveData<StampsBoosterState> = mutableState

    val events = MutableEventFlow<Event>()
    val boosterAppliedFlow = MutableEventFlow<Boolean>()

    /**
     * The argument is read lazily on first use, and the cast throws if it is absent or not a
     * Boolean.
     */
    private val boosterApplied by lazy {
        SavedStateHandleUtils.getArgument(savedStateHandle, "arg_new_2x_booster_state") as Boolean
    }

    init {
        // True selects the activate texts and the booster image; false selects the deactivate
        // texts and the no-booster image.
        mutableState.o(
                if (isBoosterApplied()) StampsBoosterState(
                        headerText = resourceProvider.getString(R.string.purchase_stamp_booster_activate_header),
                        messageText = resourceProvider.getString(R.string.purchase_stamp_booster_activate_message),
                        imageId = R.drawable.ic_purchase_stamp_booster
                ) else StampsBoosterState(
                        headerText = resourceProvider.getString(R.string.purchase_stamp_booster_deactivate_header),
                        messageText = resourceProvider.getString(R.string.purchase_stamp_booster_deactivate_message),
                        imageId = R.drawable.ic_purchase_stamp_no_booster
                )
        )

        // One BoosterAppliedEvent is tracked each time the ViewModel is created, with the same
        // flag that chose the state.
        boosterRepository.tracker.track(BoosterAppliedEvent(isBoosterApplied()))
    }


    private fun isBoosterApplied(): Boolean = boosterApplied

    sealed class Event {
        data class Close(val isBoosterApplied: Boolean) : Event()
        data class Cancel(val isBoosterApplied: Boolean) : Event()
        object Back : Event()
    }
}
