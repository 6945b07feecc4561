package app.order.ui2

import android.app.Activity
import androidx.fragment.app.Fragment
import h.a_2
import h.b_2

class AtpResultCallback(
    private val fragment: Fragment,
    private val onConfirm: () -> Unit,
) : b_2<a_2> {

    /**
     * Only RESULT_OK and RESULT_CANCELED are handled; any other result code does nothing.
     */
    override fun a(result: a_2) {
        when (result.a) {
            Activity.RESULT_OK -> onConfirm()
            Activity.RESULT_CANCELED -> {
                // Cancelling ends the hosting activity instead of returning to it.
                fragment.requireActivity().finish()
            }
        }
    }
}
