package app.goal.ui

import e0.v0_2
import T0.j_2

// Passes false to the handler when the state reports true
fun CollapseIfExpanded(drawerState: v0_2, expansionHandler: j_2) {
    // The call is made only when the check reads true, so nothing else changes the handler.
    if (drawerState.f.c())
        expansionHandler.n(false)
}
