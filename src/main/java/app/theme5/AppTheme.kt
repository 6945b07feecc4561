package app.theme5

import RO.ColorTheme
import Uq.AppSizes
import Uy.AppThemeViewModel
import app.windowsize.ScreenSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util5.LocalImpressionState
import app.util5.rememberImpressionState
import vO.BaseTheme
import ws.AppTheme

/**
 * Static locals make every reader below a provider recompose when the value changes, so they suit
 * values that rarely change.
 */
val LocalAppSizes = staticCompositionLocalOf<AppSizes> { AppSizesDefault() }
/**
 * The type is nullable, so a provider may supply null even though the default is non-null.
 */
val LocalAppColorStrategy = staticCompositionLocalOf<AppColorStrategy?> { AppColorStrategyDefault() }

@Composable
fun AppThemeContent(
    screenSize: ScreenSize = ScreenSize.Small,
    colorTheme: ColorTheme,
    content: @Composable (() -> Unit)
) {
    // Impression state is remembered here, so it lives as long as this theme stays in composition
    // and resets if it leaves.
    CompositionLocalProvider(
        LocalImpressionState provides rememberImpressionState()
    ) {
        BaseTheme(
            screenSize,
            colorTheme,
            {
                // Reads MaterialTheme and LocalTextStyle inside BaseTheme's content so that they
                // pick up the values BaseTheme sets, not the outer ones.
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
    val themeVm: AppThemeViewModel = hiltViewModel()
    // Collection follows the lifecycle, so setting changes are only picked up while the owner is
    // at least started.
    val appTheme by themeVm.settings.getAppTheme().collectAsStateWithLifecycle()
    val colorTheme = when (appTheme) {
        AppTheme.Dark -> ColorTheme.Dark
        AppTheme.LightHighContrast -> ColorTheme.LightHighContrast
        AppTheme.Light -> ColorTheme.Light
        AppTheme.System -> {
            // System mode follows the night bit of the current configuration, so a day/night
            // change recomposes into Dark or Light; it never picks LightHighContrast.
            val isDark = (LocalConfiguration.current.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
            if (isDark) ColorTheme.Dark else ColorTheme.Light
        }
    }
    AppThemeContent(screenSize, colorTheme, content)
}
