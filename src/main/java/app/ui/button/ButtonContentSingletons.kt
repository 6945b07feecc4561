package app.ui.button

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ButtonContentSingletons {
    /**
     * One shared instance, so every ActionButton passes the same content lambda.
     */
    val buttonContent: ComposableLambda = composableLambdaInstance(
        305_268_677,
        false,
        ButtonContentLambda
    )
}
