package spans

import android.text.Annotation

/**
 * Picks the annotations of a terms text that become links: every one (the link listener then
 * reads the flow each names), as the privacy dialog's `{ true }` does.
 */
class ColoredClickableSpanFactory : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean = true
}
