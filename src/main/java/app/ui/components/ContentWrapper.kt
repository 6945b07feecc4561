/*
 * Adapts a composable lambda to a (Composer, Int) function that skips its group when the low two
 * bits of changed are 2 and the composer is skipping.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ContentWrapper(val content: ComposableLambda) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
    }
}
