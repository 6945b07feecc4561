package app.camera

import android.view.KeyEvent
import android.view.View
import app.input.InputItem

/**
 * Click listener shared by two targets; [clickKind] selects the action taken on click
 */
class ClickDelegate(
    private val focusListener: KeyEvent.Callback,
    private val clickKind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickKind) {
            // 0 requires focusListener to be a ScanEventListener. Any other value requires an
            // InputItem, or the cast throws.
            0 -> (focusListener as ScanEventListener).onScanReady()
            else -> (focusListener as InputItem).binding.nameTextView.performLongClick()
        }
    }
}
