package pager

import L7.t_2
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier

class PagerLayoutParams(val modifier: Modifier, val orientation: Orientation) {
    /**
     * Construction touches this flag, so the read happens before any params object exists.
     */
    init {
        // Reads the flag only; the value is not used
        t_2.a
    }

    val callbackName = "dtxPageChangedCallback"
}
