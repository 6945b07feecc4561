/*
 * Places a primary and an outlined secondary button side by side in a ConstraintLayout, with
 * constraints from ConstrainEdgesLambda and ConstrainHalfWidthLambda and labels from
 * PrimaryButtonLambda and OutlinedButtonLambda. The secondary button is pinned to the parent end
 * and capped at half of the maximum width of state, and the primary button spans from the parent
 * start up to it. invoke must run inside the content whose scope is constraintScope.
 */
package app.tordelio

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.components.OutlinedButton as OutlinedActionButton
import app.ui.components.PrimaryButton as PrimaryActionButton
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing

class ActionButtonsLambda(
    val constraintScope: ConstraintLayoutScope,
    val onPrimaryClick: () -> Unit,
    val state: BoxWithConstraintsScope,
    val onSecondaryClick: () -> Unit,
    val primaryText: String,
    val secondaryText: String,
) {
    @Composable
    operator fun invoke() {
        with(constraintScope) {
            // Both references exist before either button is placed, because each constraint block
            // links to the other reference.
            val (itemId, fontId) = createRefs()
            PrimaryActionButton(
                onClick = onPrimaryClick,
                modifier = Modifier
                    .constrainAs(itemId, ConstrainEdgesLambda(fontId))
                    .padding(
                        start = LocalSpacing.current.medium,
                        end = LocalSpacing.current.large
                    ),
                shape = LocalShapes.current.small,
                content = { PrimaryButtonLambda(primaryText)(this) }
            )
            // Medium padding at the outer edge and large padding toward the primary button mirror
            // the primary button's own padding.
            OutlinedActionButton(
                onClick = onSecondaryClick,
                modifier = Modifier
                    .constrainAs(fontId, ConstrainHalfWidthLambda(state, itemId))
                    .padding(
                        start = LocalSpacing.current.large,
                        end = LocalSpacing.current.medium
                    ),
                shape = LocalShapes.current.small,
                color = LocalColors.current.background,
                content = { OutlinedButtonLambda(secondaryText)(this) }
            )
        }
    }

}
