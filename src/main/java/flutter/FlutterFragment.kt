package flutter

import android.os.Bundle
import host.BaseHostFragment

/**
 * Stands in for the Flutter screen, which is missing from the tree: only what tabs.FragmentFactory calls
 * (the real screen would outgrow its one caller). newInstance puts the route in its arguments.
 */
class FlutterFragment : BaseHostFragment() {

    companion object {
        private const val ARG_ROUTE = "arg_route"

        fun newInstance(route: FlutterRoute): FlutterFragment {
            val fragment = FlutterFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARG_ROUTE, route) }
            return fragment
        }
    }
}
