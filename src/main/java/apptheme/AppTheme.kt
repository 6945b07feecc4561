package apptheme

/**
 * The theme the user picks in the settings, stored under its name in the preference
 * "preference_app_theme"; [System] follows the device's day/night setting.
 */
enum class AppTheme {
    Light,
    LightHighContrast,
    Dark,
    System,
}
