/*
 * Hosts a DorsaTorFlutterFragment inside the BaseEvteTroWrapperActivity shell and fills the base
 * class's error tracker, A/B test and account managers from the activity's dependency component.
 * Injection runs once the context becomes available, and a flag makes later calls do nothing.
 */
package nl.ah.appie.cooking.presentation.tabs.cookbook.scanner

import account.AccountManager
import di.ActivityComponentImpl
import evtetro.EvteTroFragment
import nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity
import dorsator.DorsaTorFlutterActivityInjector
import dorsator.DorsaTorFlutterFragment

internal class DorsaTorFlutterActivity : BaseEvteTroWrapperActivity() {

    /**
     * Set before any lookup, so a second injectDependencies call returns at once.
     */
    private var injected: Boolean = false

    init {
        addOnContextAvailableListener { injectDependencies() }
    }

    override val fragmentName: String = "DorsaTorFlutterFragment"

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun createFragment(): EvteTroFragment {
        return DorsaTorFlutterFragment()
    }

    override fun injectDependencies() {
        if (!injected) {
            injected = true
            // The provider must implement both interfaces, or either cast throws
            // ClassCastException.
            val activityComponent =
                componentProvider() as DorsaTorFlutterActivityInjector as ActivityComponentImpl
            errorTrackerManager = activityComponent.errorTrackerManager()
            val singletonComponent = activityComponent.singletonComponent
            abTestManager = singletonComponent.abTestManager()
            accountManager = singletonComponent.accountManagerProvider.get() as AccountManager
        }
    }
}
