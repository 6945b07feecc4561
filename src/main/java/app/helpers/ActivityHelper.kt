package app.helpers

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.FragmentActivity

/**
 * Gets the absolute height of the content without the parts which are in the safe insets.
 */
fun FragmentActivity.getContentHeight(): Int? {
    // Returns null before the decor view is attached.
    if (!window.decorView.isAttachedToWindow) return null
    val stableInsets = stableInsets ?: return null

    val screenHeight: Int
    val insets: Rect?
    when {
        // API 30 and later use the current window bounds; older versions use the real display
        // height. Both subtract the same insets.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            screenHeight = windowManager.currentWindowMetrics.bounds.height()
            insets = stableInsets
        }
        else -> {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
            insets = stableInsets
        }
    }

    // Only top and bottom insets count. Example: 2400 high, top 100, bottom 150 gives 2150.
    return screenHeight - (insets.top + insets.bottom)
}

val FragmentActivity.stableInsets: Rect?
    get() {
        val rect: Rect?

        when {
            // Ignoring visibility means hidden system bars are still counted.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val insets = windowManager.currentWindowMetrics
                    .windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                rect = Rect(insets.left, insets.top, insets.right, insets.bottom)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val insets = window.decorView.rootWindowInsets

                // rootWindowInsets is null while the decor view is not attached, giving null.
                rect = if (insets != null) {
                    Rect(
                        insets.stableInsetLeft,
                        insets.stableInsetTop,
                        insets.stableInsetRight,
                        insets.stableInsetBottom
                    )
                } else null
            }
            else -> {
                // Read the stable insets from the decor view's attach info via reflection
                val attachInfo = View::class.java.getDeclaredField("mAttachInfo").also { it.isAccessible = true }
                val attachInfoInstance = attachInfo[window.decorView]
                val stableInsets = attachInfoInstance.javaClass.getDeclaredField("mStableInsets").apply {
                    isAccessible = true
                }[attachInfoInstance]

                // Copies the rect so callers cannot change the one held in the attach info.
                rect = Rect(stableInsets as Rect)
            }
        }
        return rect
    }

fun Activity.isActivityAlive(): Boolean {
    // Already false once finishing starts, before destruction.
    return !isDestroyed && !isFinishing
}

fun Activity.lockPortraitOnPhone() {
    //A device with sw600 or more counts as a tablet
    val isTablet = resources.configuration.smallestScreenWidthDp >= 600

    //Skip on a tablet or on a device matching the cheets pattern
    if (isTablet || android.os.Build.DEVICE?.let { cheetsPattern.matches(it) } == true) return

    //Lock screen orientation to portrait on a phone
    try {
        // Setting orientation can throw IllegalStateException on some platform versions; the
        // orientation then stays unchanged.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } catch (e: IllegalStateException) {
        //Ignored
    }
}

/**
 * The calls activities make on this file's helpers by name.
 */
object ActivityHelper {

    /**
     * The setup each activity runs in onCreate, before its content is set: phones are locked to
     * portrait.
     */
    @JvmStatic
    fun setup(host: Activity) = host.lockPortraitOnPhone()

    @JvmStatic
    fun lockPortraitOnPhone(activity: Activity) = activity.lockPortraitOnPhone()

    @JvmStatic
    fun isAlive(activity: Activity) = activity.isActivityAlive()

    @JvmStatic
    fun getScreenHeight(activity: FragmentActivity) = activity.getContentHeight()
}
