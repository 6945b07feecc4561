/*
 * Holds one shared RowScope content lambda, the receiver that button content slots take, which
 * shows a fixed string resource as plain Text.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object TextLinkButtonLambdas {
    val textLinkButtonLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(2131953166),
            )
        }
}
