/*
 * Reads the theme's colours, dimensions, typography and icons from their composition locals;
 * dimensions come from LocalDimens rather than ThemeLocals, so they follow whatever value that
 * local provides.
 */
package app.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.theme3.AppUiState
import app.ui.theme3.Colors
import app.ui.theme3.Dimens
import app.ui.theme3.LocalDimens
import app.ui.theme3.ThemeLocals
import app.ui.theme3.Typography

// The theme's values as the app theme provides them, read at composition time.

@Composable
@ReadOnlyComposable
fun designColors(): Colors = ThemeLocals.colors.current

@Composable
@ReadOnlyComposable
fun designDimensions(): Dimens = LocalDimens.current

@Composable
@ReadOnlyComposable
fun designTypography(): Typography = ThemeLocals.typography.current

/**
 * The icons are typed as AppUiState, the type ThemeLocals.icons holds.
 */
@Composable
@ReadOnlyComposable
fun designIcons(): AppUiState = ThemeLocals.icons.current
