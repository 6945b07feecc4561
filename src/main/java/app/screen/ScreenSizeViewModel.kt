package app.screen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds whether a screen shows its expanded (wide) layout; the screen reports each size change.
 */
class ScreenSizeViewModel : ViewModel() {
    private val mutableIsExpanded = MutableStateFlow(false)
    val isExpanded: StateFlow<Boolean> = mutableIsExpanded.asStateFlow()

    fun onScreenSizeChanged(isExpanded: Boolean) {
        mutableIsExpanded.value = isExpanded
    }
}
