package app.hilt.fragments2

import android.app.Activity
import androidx.fragment.app.setFragmentResult
import app.bundle2.BundleFactory
import h.a_2
import h.b_2

class EnrollmentResultListener(private val host: CardIssuersSelectionFragment) :
    b_2 {
    /**
     * Result must be an a_2 or the cast throws.
     */
    override fun a(result: Any) {
        val activityResult = result as a_2
        if (activityResult.a == Activity.RESULT_OK) {
            host.setFragmentResult("ENROLLMENT_RESULT_CALLBACK", BundleFactory.create())
        }
        // The fragment is dismissed whatever the result; only RESULT_OK also sends the fragment
        // result.
        host.dismiss()
    }
}
