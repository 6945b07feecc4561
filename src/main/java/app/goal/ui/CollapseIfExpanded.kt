package app.goal.ui

import e0.v0_2
import androidx.compose.ui.focus.FocusManager
// Passes false to the handler when the state reports true
fun CollapseIfExpanded(drawerState: v0_2, expansionHandler: FocusManager) {
    // The call is made only when the check reads true, so nothing else changes the handler.
    if (drawerState.f.c())
        expansionHandler.n(false)
}
