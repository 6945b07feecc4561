/*
 * Holds the close icon drawn by CloseIconButton, taken from the theme's close icon and given a
 * content description from a string resource.
 */
package app.ui.dialog2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

val titleLambda: @Composable () -> Unit = {
	Icon(
		painter = painterResource(ThemeLocals.icons.current.close.resId),
		contentDescription = stringResource(2131951665),
	)
}
