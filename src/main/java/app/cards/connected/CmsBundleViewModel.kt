/*
 * Loads the connected cards copy bundle as soon as it is created and exposes the outcome as a page
 * state of Loading, Ready or Error.
 */
package app.cards.connected

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.PageState
import dispatchers.AppDispatchers
import app.debitcard.tokenization.ConnectedCardsCopyLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CmsBundleViewModel(private val getConnectedCardsCmsResourceBundleUseCase: ConnectedCardsCopyLoader) : ViewModel() {

    private val mutableState = MutableStateFlow<PageState>(PageState.Loading)
    val state = mutableState.asStateFlow()

    private fun loadData() = viewModelScope.launch(AppDispatchers.background) {
        // This runs on the background dispatcher. onStart resets the state to Loading and each
        // emitted value sets it to Ready. A failure sets Error and also ends the flow, so no value
        // after an error is shown.
        getConnectedCardsCmsResourceBundleUseCase.loadB2BCardsData()
            .onStart { mutableState.emit(PageState.Loading) }
            .onEach { mutableState.emit(PageState.Ready) }
            .catch { mutableState.emit(PageState.Error) }
            .collect()
    }

    init {
        loadData()
    }
}
