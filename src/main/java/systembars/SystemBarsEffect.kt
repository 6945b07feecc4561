package systembars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Written from its callers (app/campaign3/StampsScreenKt: the campaign screen's loading and error states): draws the
 * screen under transparent system bars, with dark icons when [darkIcons] (the screen's light background), as the week
 * menu does for its header.
 */
@Composable
fun SystemBarsEffect(darkIcons: Boolean) {
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = darkIcons)
    }
}
