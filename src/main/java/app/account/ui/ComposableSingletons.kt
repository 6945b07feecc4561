/*
 * Holds shared composable lambdas: one draws nothing, the other draws an icon with a resource
 * painter and description.
 */
package app.account.ui

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val placeholder: @Composable () -> Unit = {}
    val errorMessage: @Composable () -> Unit = {
        androidx.compose.material.Icon(
            painter = androidx.compose.ui.res.painterResource(id = 2131232205),
            contentDescription = androidx.compose.ui.res.stringResource(id = 2131953361)
        )
    }
}
