package favorites.ui

import androidx.compose.runtime.MutableState
import sharedlist.viewdata.ButtonViewData
import kotlinx.coroutines.delay

// Switches the button back to its content after a short pause
internal suspend fun bottomButtonDelayedUpdate(
    mutableState: MutableState<ButtonState>,
    buttonViewData: ButtonViewData
) {
    // The done content stays visible for 150 ms before the state switches back to the button's
    // text, icon and enabled flag.
    delay(150L)
    mutableState.value = ButtonState.ContentState(
        buttonViewData.text, buttonViewData.icon, buttonViewData.enabled
    )
}
