package app.theme5

import app.ui.theme3.Dimens
import app.ui.theme3.Colors as AppColors
import app.ui.theme3.AppUiState
import app.ui.theme3.Shapes as AppSizes
import app.ui.theme3.Typography as TextStyles
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.ThemeLocals.icons as LocalAppUiState
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography as LocalTextStyles

/**
 * Accessor object for the app's theme tokens.
 *
 * All values are backed by Compose composition locals and resolve based on
 * the currently active theme.
 */
object ThemeLocals {

    /**
     * Returns the current [AppColors] as defined by the active theme.
     */
    @Composable
    @ReadOnlyComposable
    fun colors(): AppColors {
        // Being read-only, this adds no restart scope of its own and reads whatever the nearest
        // provider above the caller supplied.
        return LocalAppColors.current
    }

    /**
     * Returns the current [AppUiState] as defined by the active theme.
     */
    @Composable
    @ReadOnlyComposable
    fun iconSizes(): AppUiState {
        // Returns the UI-state local under the icon sizes name; callers get an AppUiState, not a
        // dedicated size type.
        return LocalAppUiState.current
    }

    /**
     * Text style token set of the active theme.
     */
    val typography: TextStyles
        /**
         * Annotating only the getter keeps the property readable as a plain value while still
         * requiring a composable context.
         */
        @Composable
        get() = LocalTextStyles.current

    /**
     * Size token set of the active theme.
     */
    val shapes: AppSizes
        /**
         * LocalAppSizes is declared in AppTheme.kt; without an enclosing provider this falls back
         * to AppSizesDefault.
         */
        @Composable
        get() = LocalAppSizes.current

    /**
     * Spacing token set of the active theme.
     */
    val spacing: Dimens
        @Composable
        get() = LocalDimens.current
}
