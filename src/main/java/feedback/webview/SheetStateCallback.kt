/*
 * Reacts to bottom sheet state changes of a WebViewFragment. The start of a drag is turned back
 * into the expanded state whenever dialogHeight is positive, and reaching the hidden state
 * dismisses the fragment. Slide offsets are ignored.
 */
package feedback.webview

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

internal class SheetStateCallback(private val fragment: WebViewFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        fragment.apply {
            // With dialogHeight 0 or below, the drag goes ahead normally.
            if (newState == STATE_DRAGGING && dialogHeight > 0) {
                bottomSheetBehavior.state = STATE_EXPANDED
            } else if (newState == STATE_HIDDEN) {
                this.dismiss()
            }
        }
    }
}
