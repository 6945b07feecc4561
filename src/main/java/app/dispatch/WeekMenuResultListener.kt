package app.dispatch

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * The result listener for the week menu preference result.
 *
 * @param listener A callback function that will be invoked with the Boolean value
 * stored in the result when the fragment result is received.
 */
class WeekMenuResultListener(
    private val listener: (Boolean) -> Unit
) : FragmentResultListener {
    /**
     * A result with any other request key is ignored.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "result_key_week_menu" -> {
                // If the value key is missing, getBoolean returns false, so the callback receives
                // false.
                listener(result.getBoolean("result_value_key_week_menu"))
            }
        }
    }
}
