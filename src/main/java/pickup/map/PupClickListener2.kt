/*
 * A click handler that clears the selection marker through the view model and opens the activity
 * built for the clicked pickup point's code.
 */
package pickup.map

import android.view.View
import com.dynatrace.android.callback.Callback

class PupClickListener2(
    private val fragment: PupMapFragment,
    private val pup: PupMapMarker
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.apply {
            Callback.onClick_ENTER(v)
            // The finally block makes onClick_EXIT run even when clearing the marker or starting
            // the activity throws.
            try {
                viewModel.updateSelectionMarker(false)
                startActivity(activityIntentFactory.createCodeIntent(pup.pup.code))
            } finally {
                Callback.onClick_EXIT()
            }
        }
    }
}
