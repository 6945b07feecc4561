/*
 * Fills all available space with a box and centers a spinning progress indicator in it, colored
 * from the theme's color set.
 */
package app.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals.LocalColors

/**
 * Full-screen loading layout with a centered indeterminate progress indicator.
 */
object FillColumnScreen {
    @Composable
    fun FillColumnContent() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Reading LocalColors.current makes the indicator recompose when the provided theme
            // colors change.
            CircularProgressIndicator(color = LocalColors.current.indicatorColor())
        }
    }
}
