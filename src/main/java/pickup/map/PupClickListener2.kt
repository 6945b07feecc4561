package pickup.map

import android.view.View
import app.tracing.TraceSection

class PupClickListener2(
    private val fragment: PupMapFragment,
    private val pup: PupMapMarker
) : View.OnClickListener {

    /**
     * Clearing the selection marker happens before the activity starts. The finally block ends the
     * trace section even if startActivity throws.
     */
    override fun onClick(v: View) {
        fragment.apply {
            TraceSection.begin(v)
            try {
                viewModel.updateSelectionMarker(false)
                startActivity(activityIntentFactory.createCodeIntent(pup.pup.code))
            } finally {
                TraceSection.end()
            }
        }
    }
}
