package app.pushsettings

import androidx.compose.runtime.Composable

/** Holds a reusable empty lambda for Composable content parameters. */
internal object ContentLambdas {

    /**
     * Empty slot content that is created once and shared.
     */
    val placeholderLambda: @Composable () -> Unit = {}
}
