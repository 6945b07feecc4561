/*
 * Lays out title, body and optional content inside a ConstraintLayoutScope and gives each one a
 * constraint object from the sibling classes. It calls onDismiss when the scope's helpers hash
 * changes while the layout is built. The suppressions let this file use scope members that would
 * otherwise not be visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.actions2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.theme3.ThemeLocals

internal class ConstrainedLayoutLambda(
    private val scope: ConstraintLayoutScope,
    private val onDismiss: () -> Unit,
    private val optionalContent: (@Composable() () -> Unit)?,
    private val titleContent: @Composable () -> Unit,
    private val bodyContent: @Composable () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Compared after the content below to notice changed helpers
        val previousHelpersHashCode = scope.helpersHashCode
        // The reset clears the previous pass before new references are created, so each
        // composition builds the layout again from the start.
        scope.reset()
        with(scope) {
            val itemRefs = createRefs()
            val title = itemRefs.component1()
            val body = itemRefs.component2()
            val optional = itemRefs.component3()
            // Constraint objects are remembered by their inputs, so a new one is made only when a
            // reference, the content or the margin changes.
            val titleConstraints = remember(optionalContent, body, optional) {
                StartConstraintLambda(optionalContent, body, optional)
            }
            Box(Modifier.constrainAs(title, titleConstraints)) { titleContent.invoke() }

            val margin = ThemeLocals.LocalSpacing.current.contentSpacing()
            val bodyConstraints = remember(optional, title, margin) {
                ChainConstraintLambda(optional, title, margin)
            }
            Box(Modifier.constrainAs(body, bodyConstraints)) { bodyContent.invoke() }

            // The optional reference is always created, but its box is composed only when
            // optionalContent is non-null.
            optionalContent?.let { nonnularContent ->
                val optionalConstraints = remember(body) { EndConstraintLambda(body) }
                Box(Modifier.constrainAs(optional, optionalConstraints)) { nonnularContent.invoke() }
            }
        }
        if (scope.helpersHashCode != previousHelpersHashCode) {
            onDismiss()
        }
    }
}
