/*
 * Makes the status and navigation bars visible again when the effect that returned this result is
 * disposed.
 */
package app.youtube

import androidx.compose.runtime.DisposableEffectResult
import com.google.accompanist.systemuicontroller.SystemUiController

internal class PlayerDisposable(private val systemUiController: SystemUiController) : DisposableEffectResult {
    override fun dispose() {
        systemUiController.isStatusBarVisible = true
        systemUiController.isNavigationBarVisible = true
    }
}
