package activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.screen.brightness.ScreenBrightnessController

/**
 * full screen brightness while the activity is in front (a barcode on it must
 * scan), the system's brightness again when it leaves.
 */
fun ComponentActivity.monitorScreenBrightness() {
    val controller = ScreenBrightnessController(this)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = controller.setFullBrightness()

        override fun onPause(owner: LifecycleOwner) = controller.resetBrightness()
    })
}
