/*
 * Routes to the Flutter store picker under a fixed engine id; each call creates a new picker
 * fragment.
 */
package storeselection

import app.injection.FlutterEngineBaseFragment
import flutternav.FlutterRoute
import kotlinx.parcelize.Parcelize

@Parcelize
class StoreSelectorRoute : FlutterRoute {
    override val engineId: String get() = "StoreSelectorFlutterFragment"

    override fun createFragment(): FlutterEngineBaseFragment = StoreSelectorFlutterFragment()
}
