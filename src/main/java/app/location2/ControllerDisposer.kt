package app.location2

import app.checkout.MutableFlag
import app.checkout.FlagOwner
import androidx.compose.runtime.DisposableEffectResult

class ControllerDisposer(controller: FlagOwner): DisposableEffectResult {
    private val controller: MutableFlag = controller

    /**
     * Restores both system bars when the screen leaves composition, whichever bars were hidden.
     */
    override fun dispose() {
        val controller = this.controller
        controller.setStatusBarVisible(true)
        controller.setNavigationBarVisible(true)
    }
}
