package app.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import result.GuardedResult
import shop.viewdata.ViewData

/**
 * The kind field picks the behaviour: 0 applies semantics and returns Unit, 1 tests for ViewData,
 * and any other value tests for GuardedResult.Error.
 */
class SemanticsPredicate(
    val kind: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                androidx.compose.ui.semantics.SemanticsPropertiesKt.i(p1 as SemanticsPropertyReceiver, 0)
                Unit
            }
            1 -> p1 is ViewData
            else -> p1 is GuardedResult.Error
        }
    }
}
