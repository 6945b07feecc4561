/*
 * Animates the bottom button between its states. The shared mutable state picks the shown state,
 * and AnimatedContentItem draws each state. The done state writes that same mutable state back to
 * content.
 */
package favorites.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import sharedlist.viewdata.ButtonViewData

@Composable
internal fun RowScope.PrimaryButtonContent(
    mutableState: MutableState<ButtonState>,
    buttonViewData: ButtonViewData
) {
    AnimatedContent(
        targetState = mutableState.value,
        transitionSpec = remember { ContentTransitionSpec() },
        contentAlignment = Alignment.Center,
        label = "Button content change"
    ) { buttonState ->
        AnimatedContentItem(buttonState, buttonViewData, mutableState)
    }
}
