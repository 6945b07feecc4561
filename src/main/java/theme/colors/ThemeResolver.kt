/*
 * Maps each ColorTheme to one of three fixed palettes. The when is used as an expression, so it
 * must be exhaustive, and a new ColorTheme value fails compilation until it gets a branch.
 */
package theme.colors

import colortheme.AppColors
import colortheme.ColorTheme
import colortheme.ColorThemeResolver

object ThemeResolver : ColorThemeResolver {

    val lightTheme: AppColors = LightColors
    val lightHighContrastTheme: AppColors = LightHighContrastColors
    val darkTheme: AppColors = DarkColors
    override fun resolveTheme(colorTheme: ColorTheme): AppColors {
        return when (colorTheme) {
            ColorTheme.Light -> lightTheme
            ColorTheme.LightHighContrast -> lightHighContrastTheme
            ColorTheme.Dark -> darkTheme
        }
    }
}
