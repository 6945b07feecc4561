/*
 * Adapts a card-content lambda into a plain composable by passing the default card scope, and it
 * skips the call entirely when Compose reports it can skip this group.
 */
package app.ui.components

import androidx.compose.runtime.Composer

class ContentFunction2(
    @JvmField val content: Function3<CardScope, Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        content.invoke(CardScopeDefault, p1, 0)
    }
}
