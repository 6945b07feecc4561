/*
 * Chooses the app's color theme and wraps content in nested themes. `AppThemeFromSettings` gets an
 * `AppThemeViewModel` from a factory held by the application's Hilt component and collects the
 * stored theme setting. It maps that setting to a `ColorTheme`, and the System choice follows the
 * device night mode. `AppThemeContent` then provides impression state, applies `BaseTheme`, and
 * inside it bridges the Material3 values currently in effect into the older Material theme via
 * `MaterialThemeHost`.
 */
package app.theme5

import app.theme4.AppThemeViewModel
import app.ui.theme3.Colors as AppColorStrategy
import app.ui.theme3.Colors as AppColorStrategyDefault
import app.ui.theme3.Shapes as AppSizes
import app.ui.theme3.Shapes as AppSizesDefault
import colortheme.ColorTheme
import app.windowsize.ScreenSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util5.ImpressionStateKey
import app.util5.rememberImpressionState
import apptheme.AppTheme
import dagger.hilt.internal.GeneratedComponentManagerHolder
import deeplink.ViewModelFactoryHolder
import vO.BaseTheme

/**
 * Static locals: without a provider, readers get a freshly built default, and any change of a
 * provided value recomposes the whole subtree.
 */
val LocalAppSizes = staticCompositionLocalOf<AppSizes> { AppSizesDefault() }
val LocalAppColorStrategy = staticCompositionLocalOf<AppColorStrategy?> { AppColorStrategyDefault() }

@Composable
fun AppThemeContent(
    screenSize: ScreenSize = ScreenSize.Small,
    colorTheme: ColorTheme,
    content: @Composable (() -> Unit)
) {
    // Provided outermost, so the theme layers and all content share one remembered impression
    // state.
    CompositionLocalProvider(
        ImpressionStateKey provides rememberImpressionState()
    ) {
        BaseTheme(
            screenSize,
            colorTheme,
            {
                // Reads the Material3 scheme, shapes and text style here, inside `BaseTheme`'s
                // content, so it copies whatever is in effect at this depth. `isDark` is true only
                // for Dark, so LightHighContrast counts as light.
                MaterialThemeHost(
                    colorScheme = MaterialTheme.colorScheme,
                    material3Shapes = MaterialTheme.shapes,
                    textStyle = LocalTextStyle.current,
                    isDark = colorTheme == ColorTheme.Dark,
                ) {
                    content()
                }
            })
    }
}

@Composable
fun AppThemeFromSettings(screenSize: ScreenSize = ScreenSize.Small, content: @Composable (() -> Unit)) {
    // The view model of the nearest store owner, made by the application's component.
    val component = (LocalContext.current.applicationContext as GeneratedComponentManagerHolder).generatedComponent()
    // Both casts throw a `ClassCastException` if the application context is not a
    // `GeneratedComponentManagerHolder` or its component does not implement
    // `ViewModelFactoryHolder`.
    val themeVm: AppThemeViewModel = viewModel(factory = (component as ViewModelFactoryHolder).viewModelFactory())
    // Collects only while the lifecycle is at least STARTED, so the theme updates while the
    // setting changes on screen.
    val appTheme by themeVm.getAppTheme().collectAsStateWithLifecycle()
    val colorTheme = when (appTheme) {
        AppTheme.Dark -> ColorTheme.Dark
        AppTheme.LightHighContrast -> ColorTheme.LightHighContrast
        AppTheme.Light -> ColorTheme.Light
        AppTheme.System -> {
            // For example, night mode on gives `UI_MODE_NIGHT_YES` after masking, which selects
            // Dark. Night mode off or undefined selects Light. Reading `LocalConfiguration`
            // recomposes this when the configuration changes.
            val isDark = (LocalConfiguration.current.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
            if (isDark) ColorTheme.Dark else ColorTheme.Light
        }
    }
    AppThemeContent(screenSize, colorTheme, content)
}
