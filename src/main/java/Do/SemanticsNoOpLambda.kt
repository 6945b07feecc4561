/*
 * Picks a result by caseIndex: Unit for cases 0, 2 and 3, a Button role for 1, a Boolean type
 * check for 4, and otherwise a two-part "nu voor" promo label.
 */
package Do

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import app.label.text.RawString
import app.label.api.LabelParts.PromoDetail
import shop.ui.events.SponsoredFenvoTiaViewData

class SemanticsNoOpLambda(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> Unit
        1 -> {
            val scope = o as SemanticsPropertyReceiver
            scope.role = Role.Button
            Unit
        }
        2 -> Unit
        3 -> Unit
        4 -> o is SponsoredFenvoTiaViewData
        else -> {
            val groups = o as List<*>
            // Uses only groups[1]. For example, ["x", "3,99"] reads "nu voor" and then "3,99".
            listOf(
                PromoDetail(RawString("nu voor"), PromoDetail.PromoKind.M),
                PromoDetail(
                    RawString(groups[1] as String),
                    PromoDetail.PromoKind.XXXL,
                ),
            )
        }
    }

}
