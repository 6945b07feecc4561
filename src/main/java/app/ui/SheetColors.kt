package app.ui

import androidx.compose.runtime.Composable
import app.ui.theme3.ColorTheme
import app.ui.theme3.ThemeLocals

/** The colours a sheet draws with: the theme's colour set. */
@Composable
fun sheetColors(): ColorTheme = ThemeLocals.colorTheme.current
