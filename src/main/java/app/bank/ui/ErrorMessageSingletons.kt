/*
 * Holds one composable lambda that renders ErrorMessageLambda, so callers share a single instance.
 */
package app.bank.ui

import androidx.compose.runtime.Composable

object ErrorMessageSingletons {

    val errorMessageLambda: @Composable () -> Unit = {
        ErrorMessageLambda()
    }

}
