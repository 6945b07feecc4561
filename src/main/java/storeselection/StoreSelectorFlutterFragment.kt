package storeselection

import app.flow2.FlowState
import app.flow2.Route
import app.injection.FlutterEngineBaseFragment

/** The Flutter store picker; back closes its activity. */
class StoreSelectorFlutterFragment : FlutterEngineBaseFragment() {
    override val route: Route
        get() = Route.STORE_SELECTOR

    override fun onBackPressed(flowState: FlowState?): Boolean {
        activity?.finish()
        return true
    }
}
