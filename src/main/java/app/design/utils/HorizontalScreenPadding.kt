package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.theme3.ThemeLocals

/**
 * The horizontal padding of a screen's content: the layout grid's margin for the current screen
 * size (as RenbenorLabel pads its text), so it grows with the window.
 */
@Composable
fun horizontalScreenPadding(): Dp = ThemeLocals.screenSize.current.grid().margin
