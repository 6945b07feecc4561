package app.input

import android.view.View
import com.batch.android.k.d_2

// click listener shared by several views; kind selects the action to run
class ClickDispatchListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind must match the type of target. Kind 0 expects a TextInputComponent, and any other
        // kind expects a d_2. A mismatch throws ClassCastException.
        when (kind) {
            0 -> (target as TextInputComponent).binding.trailingIcon.performLongClick()
            else -> d_2.V(target as d_2, view)
        }
    }
}
