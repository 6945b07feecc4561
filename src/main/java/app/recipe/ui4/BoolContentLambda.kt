/*
 * Holds a fixed Boolean and shows NotificationSnackbar with it when invoked.
 */
package app.recipe.ui4

import androidx.compose.runtime.Composable
import app.ui.render.NotificationSnackbar
import t0.u2

class BoolContentLambda(val enabled: Boolean) {
    @Composable
    operator fun invoke(p1: u2) {
        NotificationSnackbar(p1, enabled)
    }
}
