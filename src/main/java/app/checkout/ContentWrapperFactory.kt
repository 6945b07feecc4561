/*
 * Wraps IconContent, the close icon, in one shared composable lambda instance held by a singleton.
 */
package app.checkout

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ContentWrapperFactory {

    val previewContent: ComposableLambda = composableLambdaInstance(
        -87198798,
        false,
        IconContent
    )
}
