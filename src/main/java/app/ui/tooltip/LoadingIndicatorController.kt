package app.ui.tooltip

import android.view.View
import androidx.core.view.isVisible

class LoadingIndicatorController(private val indicator: View) {
    fun setVisible(visible: Boolean) {
        indicator.isVisible = visible
    }

    /** Redraws the indicator. */
    fun refresh() {
        indicator.invalidate()
    }
}
