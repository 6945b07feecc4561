/*
 * Holds three flags for touch exploration, larger fonts and high contrast.
 */
package app.analytics.event

data class AccessibilityInfo(
    val touchExplorationEnabled: Boolean,
    val largerFontSize: Boolean,
    val highContrast: Boolean
)
