package screen

import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

/**
 * Whether the screen is of a compact size class, as the theme provides it (written from its caller, EnrollmentContent).
 */
@Composable
fun isCompactScreen(): Boolean = ThemeLocals.screenSize.current.isCompact()
