/*
 * A route descriptor with a fixed engine id. Each createFragment call returns a new
 * ScanYourRecipeFragment, and the class parcels no state.
 */
package app.dorsator

import app.injection.EngineRouteArgs
import app.injection.FlutterEngineBaseFragment
import kotlinx.parcelize.Parcelize

@Parcelize
class DorsaTorFlutterFragment : EngineRouteArgs {
    override val engineId: String get() = "DorsaTorFlutterFragment"
    override fun createFragment(): FlutterEngineBaseFragment = ScanYourRecipeFragment()
}
