package deviceproviders

import android.content.Context
import android.provider.Settings
import app.analytics.event.AccessibilityInfo
import app.helpers.isTouchExplorationEnabled

/**
 * The accessibility settings the analytics upload reports: the screen reader, a larger font and
 * high-contrast text, read again on each call. Written from its caller (`AppInfoProvider`).
 */
class AccessibilityInfoProvider(private val context: Context) {

    fun get(): AccessibilityInfo = AccessibilityInfo(
        touchExplorationEnabled = context.isTouchExplorationEnabled(),
        largerFontSize = context.resources.configuration.fontScale > 1f,
        highContrast = Settings.Secure.getInt(context.contentResolver, "high_text_contrast_enabled", 0) == 1,
    )
}
