/*
 * Dispatches a single invoke on a fixed kind number, so one class can serve as several differently
 * typed lambdas.
 */
package app.content

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.components.RegistrarHelper
import app.label.api.LabelParts
import app.label.text.toRawString

/**
 * Shared lambda bodies, chosen by [kind]: a full-line grid span, semantics blocks
 * and the promo label parts built from regex groups.
 */
class ItemMapper(private val kind: Int) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        return when (kind) {
            // The name passed along only appears in the message of the null check on the scope.
            0 -> RegistrarHelper.lineSpan(o as LazyGridItemSpanScope, "\$this\$item")
            1 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            2 -> {
                o as SemanticsPropertyReceiver
                Unit
            }
            3 -> {
                val groups = o as List<*>
                // groups[1] is the first capture group, so a first group of "2" gives "2e". A list
                // with fewer than two entries throws IndexOutOfBoundsException.
                val promoPercentage = "${groups[1]}e"
                listOf(
                    LabelParts.PromoDetail(promoPercentage.toRawString(), LabelParts.PromoDetail.PromoKind.XXXL),
                    LabelParts.PromoDetail("gratis".toRawString(), LabelParts.PromoDetail.PromoKind.M),
                )
            }
            else -> {
                o as SemanticsPropertyReceiver
                Unit
            }
        }
    }
}
