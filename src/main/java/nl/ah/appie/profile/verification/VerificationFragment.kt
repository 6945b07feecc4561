package nl.ah.appie.profile.verification

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.flow2.FlowState
import app.flow2.Route
import app.injection.FlutterEngineBaseFragment

/**
 * The phone verification flow (Flutter route VERIFY_PHONE) that VerificationActivity hosts. Its
 * outcome goes to the activity as a fragment result under "request_verification".
 */
class VerificationFragment : FlutterEngineBaseFragment() {

    override val route: Route
        get() = Route.VERIFY_PHONE

    /** Back leaves the flow unverified: the activity gets RESULT_CANCELED, then the pop finishes it. */
    override fun onBackPressed(flowState: FlowState?): Boolean {
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_STATE to VerificationState.CANCELLED))
        return false
    }

    /** In declaration order: RESULT_CANCELED, RESULT_OK, and the custom code -2 (see VerificationResultListener). */
    enum class VerificationState {
        CANCELLED,
        VERIFIED,
        FAILED,
    }

    companion object {
        private const val REQUEST_KEY = "request_verification"
        private const val KEY_STATE = "verification_state"
    }
}
