/*
 * Holds shared composable lambdas that each create and invoke one content class.
 */
package app.ui.details

import androidx.compose.runtime.Composable

object EmptyStateLambdas {
    val titleLambda: @Composable () -> Unit = { EmptyTitleContent()() }
    val iconTitleLambda: @Composable () -> Unit = { EmptyIconContent()() }
}
