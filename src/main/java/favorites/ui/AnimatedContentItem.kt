/*
 * Draws one state of the animated bottom button: either the content row, or the done content that
 * later switches itself back to content.
 */
package favorites.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import sharedlist.viewdata.ButtonViewData

@Composable
internal fun AnimatedContentScope.AnimatedContentItem(
    buttonState: ButtonState,
    buttonViewData: ButtonViewData,
    mutableState: MutableState<ButtonState>
) {
    when (buttonState) {
        is ButtonState.ContentState -> FavoriteItemRow(buttonState)
        ButtonState.DoneState -> DoneButtonContent(modifier = null) {
            // Keyed on Unit, so the 150 ms switch back to a ContentState starts once per done
            // frame, not on each recomposition.
            LaunchedEffect(Unit) {
                bottomButtonDelayedUpdate(mutableState, buttonViewData)
            }
        }
    }
}
