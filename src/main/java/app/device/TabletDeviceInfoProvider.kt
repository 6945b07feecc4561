package app.device

import android.content.Context

/**
 * Tells whether the app runs on a tablet: a smallest screen width of 600dp or more. Written from
 * its callers.
 */
class TabletDeviceInfoProvider(private val context: Context) {

    fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
