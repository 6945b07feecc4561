/*
 * Holds a shared composable lambda that emits no UI, for use where a content slot must be filled.
 */
package app.campaign3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object FenvoVanComposables {
    // Empty content slot: draws nothing.
    val FenvoVanLambda: ComposableLambda = composableLambdaInstance(
        179936604,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                // Skips the empty body when the composer reports it can reuse the earlier result.
                composer.skipToGroupEnd()
            }
        },
    )
}
