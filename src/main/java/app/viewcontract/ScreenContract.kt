package app.viewcontract

import app.promotion2.DialogAnswer
import tj.B0_2

/**
 * Exposes the screen's state holder, its event handler and whether it accepts input.
 */
interface ScreenContract {
    val state: B0_2<*>
    fun onEvent(dialogAnswer: DialogAnswer)
    val isEnabled: Boolean
}
