/*
 * Maps its argument by caseIndex to one of five results: Unit, a lookup from a class, a quick
 * filter's first filter id, a full-row grid span, or a promo label built from matched groups. Any
 * caseIndex above 3 takes the last branch.
 */
package Do

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import filter.QuickFilterViewData
import app.label.text.RawString
import app.label.api.LabelParts.PromoDetail
import kotlin.reflect.KClass

class MappedGroupLambda(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> Unit
        1 -> {
            val c = o as KClass<*>
            Gj.p_2.e(c) ?: (if (Kj.A0_2.c(c)) Gj.e_2(c) else null)
        }
        2 -> (o as QuickFilterViewData).getFirstFilter().id
        3 -> GridItemSpan((o as LazyGridItemSpanScope).maxLineSpan)
        else -> {
            val groups = o as List<*>
            // Index 0 is ignored. For example, groups ["x", "2", "5,00"] give "2 voor" and "5,00".
            // Fewer than three entries throws.
            listOf(
                PromoDetail(RawString("" + groups[1] + " voor"), PromoDetail.PromoKind.M),
                PromoDetail(
                    RawString(groups[2] as String),
                    PromoDetail.PromoKind.XXXL,
                ),
            )
        }
    }
}
