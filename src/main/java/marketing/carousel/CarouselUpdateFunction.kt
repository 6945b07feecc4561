package marketing.carousel

import androidx.compose.ui.geometry.Offset
import map.MarkerOverlay
import member.Member

/**
 * Two-argument callback shared by several call sites; [arity] selects the behaviour.
 */
class CarouselUpdateFunction(
    val arity: Int
) : Function2<Any?, Any?, Any> {

    /**
     * Any arity other than 0 takes the anchor branch, and a mismatched argument type throws
     * ClassCastException from the cast.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        return when (arity) {
            0 -> {
                // Two members count as the same when both the id and the selection flag match
                val oldMember = p0 as Member
                val newMember = p1 as Member
                // The result is the Boolean equivalence test used by distinctUntilChanged, so
                // other member fields changing never trigger a reload.
                oldMember.id == newMember.id && oldMember.selected == newMember.selected
            }
            else -> {
                // Moves the marker's anchor to the given offset
                val overlay = p0 as MarkerOverlay
                val offset = p1 as Offset
                overlay.marker.setAnchor(offset.x, offset.y)
                // Returned so the call still yields a non-null Any.
                Unit
            }
        }
    }
}
