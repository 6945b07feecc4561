package tooltip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.jvm.functions.Function2

class ContentSlotLambda(
    val content: ComposableLambda,
    private val rowScope: RowScope
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        // Bits 0x3 equal to 0x2 mean no parameter changed, so an unchanged slot skips
        // recomposition instead of re-running the content.
        if ((p2 and 0x3) == 0x2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Content is invoked in the enclosing Row's scope with zero change flags, so it always
            // recomposes fully once not skipped.
            content.invoke(rowScope, p1, 0)
        }
    }
}
