package nl.ah.appie.storefinder

import dagger.hilt.android.AndroidEntryPoint
import flutternav.FlutterRoute
import nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity
import storeselection.StoreSelectorRoute

/**
 * Flutter screen (StoreSelectorFlutterFragment) that enables the user to pick a
 * store via the Flutter store picker.
 */
@AndroidEntryPoint
internal class StoreSelectorFlutterActivity : BaseEvteTroWrapperActivity() {

    /**
     * The fragment is looked up under this tag, so renaming it stops an existing Flutter fragment
     * from being found again.
     */
    override val fragmentTag: String = "StoreSelectorFlutterFragment"

    /**
     * The Flutter screen opens on the store selector route.
     */
    override fun getInitialRoute(): FlutterRoute = StoreSelectorRoute()
}
