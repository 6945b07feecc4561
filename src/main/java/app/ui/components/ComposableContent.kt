/*
 * Adapts a ComposableLambda to a Composer-and-mask function, skipping to the group end when the
 * mask's low two bits equal 2 while the composer skips.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ComposableContent(val content: ComposableLambda) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, dirty: Int) {
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
    }
}
