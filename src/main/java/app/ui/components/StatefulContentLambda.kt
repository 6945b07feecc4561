/*
 * Adapts a composable that takes a ContentState and a click callback into a (Composer, Int)
 * function, passing both captured values on each call.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import platform.bridge.ContentState

class StatefulContentLambda(
    val state: ContentState,
    flags: Int,
    val content: ComposableLambda,
    val onClick: () -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The mask 0xb keeps bits 0, 1 and 3. For example, changed 6 gives 2, so the group can be
        // skipped; changed 3 gives 3, so content runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(424782682)
            content.invoke(state, onClick, composer, 8)
            composer.endReplaceableGroup()
        }
    }
}
