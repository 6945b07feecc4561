/*
 * Keeps the quantity chosen in the stamp-booklet sheet and maps it into view data, taking its
 * starting arguments from the saved state. The state starts from the selected booklets with an
 * empty resource map. It is rebuilt once the resource bundle is fetched. Plus and minus use the
 * same rebuild, and submit posts the current quantity as an event for the fragment.
 */
package app.counter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.overview.StampBookletMapper
import app.checkout.payment.StampBookletArgs
import kotlinx.coroutines.Dispatchers
import app.helpers.getRequired
import app.stampbooklets.StampBookletsAction
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase

class StampBookletsViewModel(
    savedStateHandle: SavedStateHandle,
    private val viewDataMapper: StampBookletMapper,
    private val getCmsResourceBundle: GetOrderOverviewCmsResourceBundleUseCase,
) : ViewModel() {

    /**
     * The saved state must hold this key with a StampBookletArgs value, or the cast throws while
     * the view model is being created.
     */
    private val stampBooklets = savedStateHandle.getRequired("stampBooklets") as StampBookletArgs

    private val mutableState = MutableStateFlow(
        viewDataMapper.buildStampBooklet(stampBooklets.selectedBooklets, stampBooklets, emptyMap())
    )

    val state = mutableState.asStateFlow()

    private val events = SingleLiveEventFlow<StampBookletsAction>()

    val eventFlow = events.asFlow()

    init {
        // This identity update keeps the quantity and only adds the fetched resource bundle, and
        // it runs off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            updateViewData { it }
        }
    }

    fun onMinusClicked() = viewModelScope.launch {
        updateViewData { it - 1 }
    }

    fun onPlusClicked() = viewModelScope.launch {
        updateViewData { it + 1 }
    }

    fun onSubmitClicked() {
        // Sends the quantity left by the last finished update. For example, starting at 1 with two
        // completed plus clicks sends 3.
        events.post(StampBookletsAction.SetStampBooklets(state.value.quantity))
    }

    private suspend fun updateViewData(count: (Int) -> Int) {
        // Each change fetches the resource bundle again before mapping, and applies to the quantity
        // current when it is set, so a change made meanwhile is kept.
        mutableState.update {
            viewDataMapper.buildStampBooklet(
                count(it.quantity), stampBooklets, getCmsResourceBundle.getCmsResourceBundle()
            )
        }
    }
}
