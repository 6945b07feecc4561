/*
 * Maps each ThemeType to its same-named AppTheme, and the exhaustive when needs a branch for every
 * value.
 */
package app.duck.metadata

internal fun ThemeType.toPigeonTheme(): AppTheme {
    return when (this) {
        ThemeType.LIGHT -> AppTheme.LIGHT
        ThemeType.LIGHT_HIGH_CONTRAST -> AppTheme.LIGHTHIGHCONTRAST
        ThemeType.DARK -> AppTheme.DARK
        ThemeType.SYSTEM -> AppTheme.SYSTEM
    }
}
