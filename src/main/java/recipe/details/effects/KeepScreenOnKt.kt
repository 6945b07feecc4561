/*
 * Keeps the screen awake while cook mode is enabled, through FLAG_KEEP_SCREEN_ON on the activity
 * window.
 */
package recipe.details.effects

import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.design.utils.ScrollConfigLocal as LocalActivity
import app.recipe.viewdata.CookMode

@Composable
internal fun KeepScreenOn(viewState: CookMode.CookModeSwitch) {
    val activity = LocalActivity.current
    DisposableEffect(viewState) {
        if (viewState.isEnabled) {
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Runs before each re-run for a new viewState and on leaving composition, so the flag
        // never outlives this composable.
        onDispose {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
