/*
 * A single function object whose behavior depends on type. With 0 it marks a semantics receiver as
 * a heading, with 1 it accepts a text layout result and does nothing, and with any other value it
 * turns a Promotion into its string.
 */
package app.ui.activation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.analytics.event.Promotion
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.TextLayoutResult

/** Lambdas for semantics, an ignored callback and a text mapper, selected by [type].
 */
class DispatchLambda(val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                (value as SemanticsPropertyReceiver).heading()
                return Unit
            }
            1 -> {
                // The cast throws if value is not a TextLayoutResult; nothing else is done with
                // it.
                value as TextLayoutResult
                return Unit
            }
            else -> {
                val promotion = value as Promotion
                return promotion.toString()
            }
        }
    }
}
