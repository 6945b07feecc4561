package app.viewcontract

import app.promotion2.DialogAnswer
import kotlinx.coroutines.flow.MutableStateFlow
/**
 * Exposes the screen's state holder, its event handler and whether it accepts input.
 */
interface ScreenContract {
    val state: MutableStateFlow<*>
    fun onEvent(dialogAnswer: DialogAnswer)
    val isEnabled: Boolean
}
