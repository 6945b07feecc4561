/*
 * Extension functions that walk a Context's wrapper chain to its Activity, check location and
 * intent resolution, and load a colour state list. The ContextUtils object forwards to each of
 * them for static callers. requireActivity and isActivityAlive both build on findActivity, so they
 * share its handling of null.
 */
package app.helpers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Activity is checked before ContextWrapper because an Activity is itself a ContextWrapper;
 * otherwise baseContext is unwrapped recursively until an Activity, a non-wrapper or null is
 * reached.
 */
fun Context?.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

fun Context.isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // From API 28 the manager's single switch is read; earlier, location counts as on if either
    // the network or the GPS provider is enabled.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        locationManager.isLocationEnabled
    } else {
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}

fun Context.canResolveIntent(intent: Intent): Boolean {
    val packageManager = packageManager
    // Only activities matching the default category count, and a null result means nothing can
    // handle the intent.
    val componentName = intent.resolveActivityInfo(packageManager, PackageManager.MATCH_DEFAULT_ONLY)
    return componentName != null
}

/**
 * Throws Resources.NotFoundException rather than returning null when the lookup fails.
 */
fun Context.loadColorStateList(): ColorStateList {
    return ContextCompat.getColorStateList(this, 2131099901)
        ?: throw Resources.NotFoundException()
}

fun Context?.requireActivity(): Activity {
    return findActivity()
        ?: throw IllegalStateException("No activity found for context $this")
}

fun Context?.isActivityAlive(): Boolean {
    return findActivity()?.isActivityAlive() ?: false
}

/**
 * The functions of this file under the object name its Java and Kotlin callers use.
 */
object ContextUtils {

    @JvmStatic
    fun findActivity(context: Context?): Activity? = context.findActivity()

    @JvmStatic
    fun requireActivity(context: Context?): Activity = context.requireActivity()

    @JvmStatic
    fun isActivityAlive(context: Context?): Boolean = context.isActivityAlive()

    /**
     * Same check as isActivityAlive under another name.
     */
    @JvmStatic
    fun isValidContext(context: Context?): Boolean = context.isActivityAlive()

    @JvmStatic
    fun canResolveIntent(context: Context, intent: Intent): Boolean = context.canResolveIntent(intent)

    @JvmStatic
    fun loadColorStateList(context: Context): ColorStateList = context.loadColorStateList()

    /**
     * The link colours are the colour state list [loadColorStateList] reads.
     */
    @JvmStatic
    fun linkColor(context: Context): ColorStateList = context.loadColorStateList()
}
