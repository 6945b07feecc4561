/*
 * A single Function1 whose behaviour is picked by kind: 0 casts its argument to Int and returns
 * Unit, 1 sets a navigation argument builder's type to NavType.e, and any other value builds a
 * one-item promo label list.
 */
package weekmenu2

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.label.api.LabelParts
import app.label.text.RawString

class WeekMenuFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as Int
            Unit
        }
        1 -> {
            val b = p1 as NavArgumentBuilder
            b.type = NavType.e
            Unit
        }
        else -> {
            val ds = p1 as List<*>
            // Only the list's second element is read, so the list needs at least two items; e.g.
            // second item "x" gives "gratis\nx".
            val subtitle = "gratis" + "\n" + ds[1]
            listOf(
                LabelParts.PromoDetail(
                    text = RawString(subtitle),
                    kind = LabelParts.PromoDetail.PromoKind.L
                )
            )
        }
    }
}
