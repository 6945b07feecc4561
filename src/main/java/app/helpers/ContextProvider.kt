package app.helpers

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Extension method to determine if accessibility is enabled with at least one spoken feedback service.
 */
fun Context.isAccessibilityServiceEnabled(): Boolean {
    val accessibilityManager =  getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    // A missing manager or disabled accessibility gives false; past this line the manager is
    // non-null.
    if (accessibilityManager?.isEnabled != true) return false

    // Only spoken-feedback services count; if only other feedback types are enabled, the result is
    // false.
    val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)

    return enabledServices.isNotEmpty()
}

fun Context.isTouchExplorationEnabled(): Boolean {
    // A missing service gives false.
    return (getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isTouchExplorationEnabled ?: false
}

/**
 * The functions of this file under the object name its Java and Kotlin callers use.
 */
object ContextProvider {

    @JvmStatic
    fun isTouchExplorationEnabled(context: Context): Boolean = context.isTouchExplorationEnabled()

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean = context.isAccessibilityServiceEnabled()

    /**
     * Whether touch exploration is on: the state ContextCheck reports as valid.
     */
    @JvmStatic
    fun isAvailable(context: Context): Boolean = context.isTouchExplorationEnabled()

    /**
     * The touch-exploration state that ContextHolder starts from.
     */
    @JvmStatic
    fun fromContext(context: Context): Boolean = context.isTouchExplorationEnabled()
}
