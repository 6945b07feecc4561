/*
 * Holds one shared composable lambda with an empty body, created once so every caller reuses the
 * same instance.
 */
package app.lambda

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer

object PrimaryButtonContentLambdas {
    val contentLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-881840682, false, ContentLambdaFunction)

    // Empty content: only honours a skip request of the composer.
    object ContentLambdaFunction : Function2<Composer, Int, Unit> {

        override fun invoke(composer: Composer, changed: Int) {
            // Skips when the low two bits of changed equal 2 and the composer allows skipping;
            // otherwise the empty body returns.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
