/*
 * Picks one of three functions by kind: 0 marks a semantics receiver as a heading, 1 reports
 * whether the value is a FilterTarget, and any other kind builds a euro discount label from a
 * list.
 */
package favorites.overview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.filter.FilterTarget
import app.label.text.PromoDetail
import app.label.text.RawString

class ListsMapperLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.heading()
                return Unit
            }
            1 -> return value is FilterTarget
            else -> {
                // Only element 1 is read, so the list needs at least two entries; element 1 "2,50"
                // yields "€2,50" at XXXL followed by "korting" at M.
                val prices = value as List<*>
                val amount = "€${prices[1]}"
                return listOf(
                    PromoDetail.Part(RawString(amount), PromoDetail.Part.Size.XXXL),
                    PromoDetail.Part(RawString("korting"), PromoDetail.Part.Size.M),
                )
            }
        }
    }
}
