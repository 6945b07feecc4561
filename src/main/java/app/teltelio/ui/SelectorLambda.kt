/*
 * Three one-argument functions picked by index: a vertical slide transition for animated content,
 * an empty semantics block, and a mapping from a week menu to a not-logged-in member state.
 */
package app.teltelio.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.model.WeekMenu
import app.menu.state.MemberState
import app.ui.animation.SlideOffsetLambda
import app.ui.transition.ExitOffsetLambda

internal class SelectorLambda(private val index: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                p1 as AnimatedContentTransitionScope<*>
                // New content slides in vertically while old content slides out, both at once via
                // togetherWith.
                slideInVertically(initialOffsetY = SlideOffsetLambda(2)) togetherWith slideOutVertically(targetOffsetY = ExitOffsetLambda(1))
            }
            1 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            else -> {
                val weekMenu = p1 as WeekMenu
                MemberState.NotLoggedIn(weekMenu.preferences)
            }
        }
    }
}
