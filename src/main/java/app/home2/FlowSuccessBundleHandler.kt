/*
 * Shows a "changes saved" snackbar on the home view when a fragment result reports flow success; a
 * missing key reads as false, so nothing shows.
 */
package app.home2

import com.eldevex.albertheijn.R

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.animation.NotificationSnackbar

public class FlowSuccessBundleHandler(val host: HomeFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val fragment: Fragment = host
        if (result.getBoolean("flow_success_key")) {
            val requireView = fragment.requireView()
            NotificationSnackbar.showWithIcon(requireView, R.string.changes_saved)
        }
    }
}
