/*
 * Wraps an action as three-argument app bar content that either skips its group or calls k1_2.a
 * with that action and ComposableLambdas.appBarActionContent.
 */
package app.callbacks2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import t0.k1_2

// App bar action content: a button that runs the given action.
class AppBarContentLambda(val content: () -> Unit) :
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        defaultIconButton: RowScope,
        composer: Composer,
        changed: Int
    ) {

        // Skips only when masking changed with 0b10001 leaves 0b10000 and the composer is
        // skipping; changed 16 skips, while 17 renders.
        if (changed and 0b10001 == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            k1_2.a(
                content,
                null,
                false,
                null,
                ComposableLambdas.appBarActionContent,
                composer,
                0b110000000000000,
                14
            )
        }
    }
}
