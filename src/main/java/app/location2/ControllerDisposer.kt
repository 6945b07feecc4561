/*
 * Ends a composition effect by setting both the light status bar and light navigation bar flags to
 * true on the held controller.
 */
package app.location2

import ui.statusbar.MutableFlag
import ui.statusbar.FlagOwner
import androidx.compose.runtime.DisposableEffectResult

class ControllerDisposer(controller: FlagOwner): DisposableEffectResult {
    private val controller: MutableFlag = controller

    override fun dispose() {
        val controller = this.controller
        controller.setLightStatusBars(true)
        controller.setLightNavigationBars(true)
    }
}
