package screen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import screenstate.UiState

/** The loaded state within [state], or null while the screen is still loading. */
fun loadedStateOf(state: UiState): UiState.Loaded? = state as? UiState.Loaded

/** Holds the state that the screen's data source last produced. */
class StateHolder(initial: UiState) {
    val state = MutableStateFlow(initial)
}

/**
 * A screen's view model: [stateHolder] takes the data source's states, [uiState] is what the
 * screen shows.
 */
open class ScreenViewModel : ViewModel() {

    val stateHolder = StateHolder(UiState.Loading)

    val uiState = MutableStateFlow<UiState>(UiState.Loading)
}
