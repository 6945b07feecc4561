package app.zalvelia.details

import androidx.compose.runtime.Composable
import app.zalvelia.details2.ViewModelScreen

/**
 * The shared screen content is handed to the theme wrapper, with no arguments passed to
 * ViewModelScreen.
 */
object ZalveLiaComposables {

	val content: @Composable () -> Unit = {
		ViewModelScreen(null, null)
	}
}
