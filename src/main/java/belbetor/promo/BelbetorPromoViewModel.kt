package belbetor.promo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.belbetor.ObserveBelbetorStateUseCase
import app.util.flow.SingleLiveEventFlow
import app.util.flow.trigger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import store.connection.ObserveStoreConnectionUseCase

internal class BelbetorPromoViewModel(
    observeBelbetorStateUseCase: ObserveBelbetorStateUseCase,
    observeStoreConnectionUseCase: ObserveStoreConnectionUseCase,
) : ViewModel() {

    /**
     * Starts as Idle so nothing promotional shows before the store connection has reported a
     * value.
     */
    private val mutableState = MutableStateFlow<BelbetorPromoState>(BelbetorPromoState.Idle)
    val stateFlow: StateFlow<BelbetorPromoState> = mutableState.asStateFlow()

    val promoEvents = SingleLiveEventFlow()

    init {
        viewModelScope.launch {
            combine(
                observeStoreConnectionUseCase(),
                observeBelbetorStateUseCase()
            ) { storeConnected, belbetorActive ->
                when (storeConnected) {
                    // An unknown connection state keeps the promo hidden rather than guessing.
                    null -> BelbetorPromoState.Idle
                    // The promo shows only when the store is explicitly disconnected and belbetor
                    // is inactive.
                    false if !belbetorActive -> BelbetorPromoState.Promo
                    else -> BelbetorPromoState.Idle.also {
                        promoEvents.trigger()
                    }
                }
            }.flowOn(Dispatchers.Default).collect(mutableState)
        }
    }
}
