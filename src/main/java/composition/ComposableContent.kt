package composition

import androidx.compose.runtime.Composer

/** Compose's lambda of a [key]ed group: runs [content] unless the composer skips it. */
class ComposableContent(val key: Int, val content: Function2<Composer, Int, Unit>, val tracked: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(key)
            content.invoke(composer, changed)
            composer.endReplaceableGroup()
        }
    }
}
