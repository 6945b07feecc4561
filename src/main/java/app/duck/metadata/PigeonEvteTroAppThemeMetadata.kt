/*
 * Single-field holder for the AppTheme returned by the plugin's getAppTheme.
 */
package app.duck.metadata

data class PigeonEvteTroAppThemeMetadata(
    val appTheme: AppTheme,
)
