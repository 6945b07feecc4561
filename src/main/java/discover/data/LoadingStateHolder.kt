/*
 * Holds a boolean view state, starting false, in a MutableStateFlow that viewState exposes
 * directly, so collectors see each change made by load and reset.
 */
package discover.data

import app.viewstate.ViewStateController
import kotlinx.coroutines.flow.MutableStateFlow

internal class LoadingStateHolder : ViewStateController {
    private val _loadingState = MutableStateFlow(false)

    override val viewState: MutableStateFlow<Boolean>
        get() = _loadingState

    override fun load() {
        _loadingState.value = false
    }

    override fun reset() {
        _loadingState.value = true
    }
}
