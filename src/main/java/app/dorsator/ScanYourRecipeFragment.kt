package app.dorsator

import app.flow2.FlowState
import app.flow2.Route

class ScanYourRecipeFragment : ScanFlowFragment() {
    override val flowType: Route
        get() = Route.SCAN_YOUR_RECIPE

    /**
     * Back always closes the whole activity and reports the press as consumed, so no earlier flow
     * step is shown.
     */
    override fun FlowState.onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

}
