/*
 * Switches an activity window between full brightness with the screen kept on, and system-chosen
 * brightness without that flag.
 */
package app.screen.brightness

import android.app.Activity
import android.view.WindowManager

class ScreenBrightnessController(val activity: Activity) {
    fun setFullBrightness() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The changed attributes must be assigned back to the window; editing the object alone
        // does not apply the brightness.
        activity.window.attributes = activity.window.attributes.apply {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        }
    }

    fun resetBrightness() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity.window.attributes = activity.window.attributes.apply {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
    }
}
