/*
 * Picks one effect by kind: store an Int as HomeFragment.pendingScrollRestore, set a content
 * description, or turn a FloatState into a vertical IntOffset.
 */
package app.home2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.math.roundToInt

/**
 * Shared one-argument callback whose behaviour is selected by [kind].
 */
class ValueAdapter(val v: Any, val kind: Int) : (Any?) -> Any {
    /**
     * Any kind other than 0 or 1 returns IntOffset(0, rounded value); for example 12.5f rounds to
     * 13, since roundToInt rounds ties upward. The other branches return Unit.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> { (v as HomeFragment).pendingScrollRestore = p1 as Int; Unit }
        1 -> { (p1 as SemanticsPropertyReceiver).contentDescription = v as String; Unit }
        else -> { androidx.compose.ui.unit.IntOffset(0, (v as androidx.compose.runtime.FloatState).floatValue.roundToInt()) }
    }
}
