/*
 * Builds the failure top bar, with the loading-failure text as title and a back control that calls
 * onBackPressed.
 */
package app.content

import androidx.compose.runtime.Composable
import app.pelnetro.ui.PelneTroScreenActions
import app.ui.components.NavigationBack
import app.ui.components.TitledContent

internal fun PelneTroScreenActions.ScreenContent(): @Composable () -> Unit {
    return {
        TitledContent(
            title = ErrorTextComposables.errorTextLambda,
            content = { NavigationBack(onClosePressed = onBackPressed) },
        )
    }
}
