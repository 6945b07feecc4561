/*
 * Sets only the horizontal position of the title, and the position depends on whether optional
 * content exists.
 */
package app.compose.actions2

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartConstraintLambda(val content: (@Composable () -> Unit)?, val startRef: ConstrainedLayoutReference, val endRef: ConstrainedLayoutReference) :Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Without content, both edges link to startRef, so the item is centered over it. With
        // content, the item sits between startRef's end and endRef's start.
        if (content == null) {
            scope.start.linkTo(startRef.start)
            scope.end.linkTo(startRef.end)
        } else {
            scope.start.linkTo(startRef.end)
            scope.end.linkTo(endRef.start)
        }
    }
}
