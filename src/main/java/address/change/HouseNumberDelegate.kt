/*
 * Resets both house number inputs to disabled whenever the city held in the shared form state
 * takes a new value. Observation starts in the constructor on a private IO supervisor scope and
 * runs until close() cancels that scope.
 */
package address.change

import app.address.AddressFormViewState
import app.address.HouseNumberAdditionState
import app.address.HouseNumberState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.Closeable

class HouseNumberDelegate(private val viewDataHolder: ViewDataHolder) : Closeable {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        scope.launch {
            with(viewDataHolder) {
                viewData
                    .filterIsInstance<AddressFormViewState.Content>()
                    .distinctUntilChangedBy { it.city }
                    .collectLatest {
                        // Disable the house number inputs when the city input changes
                        viewData.update {
                            when (it) {
                                // update reads the current value, which may be Loading again by
                                // the time it runs; a default Content is then built with both
                                // inputs disabled.
                                AddressFormViewState.Loading ->
                                    AddressFormViewState.Content().copy(
                                        houseNumberViewData = HouseNumberState.Disabled(),
                                        houseNumberAdditionViewData = HouseNumberAdditionState.Disabled()
                                    )
                                is AddressFormViewState.Content ->
                                    it.copy(
                                        houseNumberViewData = HouseNumberState.Disabled(),
                                        houseNumberAdditionViewData = HouseNumberAdditionState.Disabled()
                                    )
                            }
                        }
                    }
            }
        }
    }

    /**
     * After cancelling, later city changes no longer disable the house number inputs.
     */
    override fun close() {
        scope.cancel()
    }
}
