/*
 * Packs several unrelated one-argument mappings into one Function1, selected by kind. Each branch
 * casts its argument and throws ClassCastException for any other type.
 */
package app.compose.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.errormapping.ErrorCodeMapper
import app.model.Bubble2
import app.util.result.ApiError

class MappingLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ErrorCodeMapper.toErrorCode(p1 as ApiError)
        1 -> (p1 as Bubble2).isViewed
        // Horizontal offset of the full width, no vertical offset.
        2 -> IntOffset((p1 as IntSize).width, 0)
        else -> {
            // Any kind other than 0, 1 or 2 only checks the argument's type and yields Unit.
            p1 as SemanticsPropertyReceiver
            Unit
        }
    }
}
