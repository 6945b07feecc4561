/*
 * A Flutter engine screen for the scan-your-recipe route.
 */
package app.dorsator

import app.flow2.FlowState
import app.flow2.Route
import app.injection.FlutterEngineBaseFragment

class ScanYourRecipeFragment : FlutterEngineBaseFragment() {
    override val route: Route
        get() = Route.SCAN_YOUR_RECIPE

    /**
     * Back always counts as handled. The flow state is ignored, and the host activity is finished
     * if one is attached.
     */
    override fun onBackPressed(flowState: FlowState?): Boolean {
        activity?.finish()
        return true
    }

}
