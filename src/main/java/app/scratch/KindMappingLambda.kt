/*
 * Maps one argument by kind: an animation vector becomes an Offset, a resource becomes a success
 * check, and an annotation becomes a key comparison.
 */
package app.scratch

import android.text.Annotation
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset

private class KindMappingLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as AnimationVector2D).let { Offset(it.v1, it.v2) }
        // Yields true only for the Success subtype.
        1 -> (p1 as Resource2) is Resource2.Success
        else -> (p1 as Annotation).key == "flow"
    }
}
