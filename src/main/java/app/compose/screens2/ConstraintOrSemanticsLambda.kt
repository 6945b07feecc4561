/*
 * One function object whose kind picks the behavior: kind 0 pins a constraint scope's four edges
 * to its parent with no margin, kind 1 scales an Int by 0.02, and every other kind marks a
 * semantics scope.
 */
package app.compose.screens2

import constraintlayout.AnchorConstraints
import constraintlayout.AnchorLayout
import constraintlayout.ConstraintScope
import semantics.SemanticsHelper
import semantics.SemanticsScope

class ConstraintOrSemanticsLambda(
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val cs = p1 as ConstraintScope
                val parent = cs.parent
                AnchorConstraints.Defaults.linkTo(cs.top, parent.top, 0f, 6)
                AnchorLayout.Defaults.linkTo(cs.start, parent.start, 0f, 6)
                AnchorLayout.Defaults.linkTo(cs.end, parent.end, 0f, 6)
                AnchorConstraints.Defaults.linkTo(cs.bottom, parent.bottom, 0f, 6)
                Unit
            }
            1 -> {
                // Input 50 yields 1.0f; an argument that is not an Int throws ClassCastException.
                val value = p1 as Int
                value * 0.02f
            }
            2 -> {
                val role = p1 as SemanticsScope
                SemanticsHelper.mark(role)
                Unit
            }
            else -> {
                val role = p1 as SemanticsScope
                SemanticsHelper.mark(role)
                Unit
            }
        }
    }
}
