package app.ui.render

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The snackbar host of a screen's notices: an error notice is shown on the error colour, any other on the default.
 */
@Composable
fun NotificationSnackbarHost(state: SnackbarHostState, isError: Boolean) {
    SnackbarHost(state) { data ->
        if (isError) Snackbar(backgroundColor = Color(0xFFD0021B), contentColor = Color.White) { Text(data.message) }
        else Snackbar { Text(data.message) }
    }
}
