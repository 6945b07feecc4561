/*
 * A predicate chosen by kind: kind 0 accepts only a MotionEvent and always returns false, while
 * other kinds test for a boolean FilterGroup.
 */
package app.filter.ui

import android.view.MotionEvent
import app.search2.FilterGroup

class MotionEventFilter(
    val kind: Int,
) : (Any) -> Boolean {

    override fun invoke(it: Any): Boolean =
        when (kind) {
            0 -> {
                it as MotionEvent
                false
            }
            else -> (it as FilterGroup) is FilterGroup.BooleanFilterGroup
        }
}
