package app.stamps.ui

import androidx.compose.runtime.mutableStateOf

/** Whether a top bar's overflow menu ([OverflowMenu]) is open; it starts closed. */
class OverflowMenuState {
    val expanded = mutableStateOf(false)
}
