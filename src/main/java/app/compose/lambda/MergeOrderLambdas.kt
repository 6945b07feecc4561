/*
 * Holds composable lambdas as object fields so each is created once and shared: an empty content
 * lambda, and a lazy-list item showing HintText with large bottom padding.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.LocalSpacings

object MergeOrderLambdas {
    val contentLambda: @Composable () -> Unit =
        {}

    val itemLambda: @Composable LazyItemScope.() -> Unit =
        {
            HintText(modifier = Modifier.padding(bottom = LocalSpacings.current.large))
        }
}
