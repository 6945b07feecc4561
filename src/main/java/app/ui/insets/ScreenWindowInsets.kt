package app.ui.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable

/**
 * The insets a full screen of the app keeps clear: the system bars at the top and the sides (the
 * bottom is the host's, which draws its navigation bar there).
 */
@Composable
fun screenWindowInsets(): WindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
