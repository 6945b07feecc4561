/*
 * A single function object whose kind field picks what each call does: 0 takes a semantics
 * receiver and returns Unit, and any other value turns a list into a one-element list of promo
 * details.
 */
package app.ui.card2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.label.api.LabelParts.PromoDetail
import app.label.api.LabelParts.PromoDetail.PromoKind
import app.label.text.RawString

public class DispatchLambda(@JvmField public val kind: Int) : (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        return when (kind) {
            // Empty semantics block
            0 -> {
                // The cast throws ClassCastException if param is not a SemanticsPropertyReceiver.
                param as SemanticsPropertyReceiver
                Unit
            }
            // Joins the first two match groups into a single "key=value" detail
            else -> {
                val groups = param as List<*>
                // Index 0 is ignored, and the list needs at least three elements or get throws;
                // for example, ["size 5", "size", "5"] gives "size=5".
                val text = "${groups[1]}=${groups[2]}"
                listOf(PromoDetail(RawString(text), PromoKind.XXXL))
            }
        }
    }
}
