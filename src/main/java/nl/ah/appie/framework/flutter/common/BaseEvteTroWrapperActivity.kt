package nl.ah.appie.framework.flutter.common

import com.eldevex.albertheijn.R

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bundle2.ParcelableCompat
import app.injection.ContextListener
import app.injection.EngineRouteArgs
import app.injection.FlutterEngineBaseFragment
import app.injection.InjectableActivity
import app.flow2.FlowRouter
import app.helpers.ActivityHelper
import app.helpers.runIfStateNotSaved
import app.helpers.requireExtras
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.WindowInsetsController
import flutternav.FlutterRoute
import account.AccountManager
import app.devicefilter.PrilaNixRepositoryImpl
import diagnostics.CrashReportKeyValueSetter
import evtetro.EvteTroFragment

/**
 * A wrapper Activity that can be extended by any child activity which needs to display
 * a EvteTro fragment.
 */
internal open class BaseEvteTroWrapperActivity : InjectableActivity(R.layout.activity_base_evtetro_wrapper), FragmentInsetsListener {
    lateinit var engineController: FlowRouter

    /**
     * Registered in init so the listener is attached before onCreate makes the context available.
     */
    init {
        addOnContextAvailableListener(ContextListener(this))
    }

    /** The tag of the Flutter screen an activity opens on its own route ([getInitialRoute]). */
    open val fragmentTag: String get() = "EvteTroFragment"

    /** Set by a subclass's own injection (injectDependencies). */
    var errorTrackerManager: CrashReportKeyValueSetter? = null
    var abTestManager: PrilaNixRepositoryImpl? = null
    var accountManager: AccountManager? = null

    /** The tag of the Flutter fragment an activity makes itself ([createFragment]). */
    open val fragmentName: String get() = fragmentTag

    /** The Flutter fragment the activity shows without route arguments in its intent; none by default. */
    open fun createFragment(): EvteTroFragment? = null

    /** Injects a subclass's own fields from [componentProvider]; nothing by default. */
    open fun injectDependencies() {}

    /** The activity's component, over the application's. */
    fun componentProvider(): Any = di.ActivityComponentImpl(this)

    /** The Flutter screen the activity opens without route arguments in its intent; none by default. */
    open fun getInitialRoute(): FlutterRoute? = null

    final override fun onChildFragmentAdded(childFragment: Fragment) {
        // Committing after state is saved would throw, so the child fragment is skipped in that
        // case.
        supportFragmentManager.runIfStateNotSaved {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, childFragment)
                .addToBackStack(null)
                .setReorderingAllowed(true)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up before the early return so fullscreen and insets handling also apply after
        // recreation.
        ActivityHelper.setup(this)
        WindowInsetsController(supportFragmentManager, window, parentView = findViewById(R.id.fragment_container))
        // After the rotation the fragment is automatically recreated and there's no additional work required
        if (savedInstanceState != null) return

        val initialRoute = getInitialRoute()
        if (initialRoute != null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, initialRoute.createFragment(), fragmentTag).commit()
            return
        }
        val ownFragment = createFragment()
        if (ownFragment != null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, ownFragment, fragmentName).commit()
            return
        }
        val engineRouteArgs = ParcelableCompat.getParcelable(intent.requireExtras, "EvteTroFragmentFactory", EngineRouteArgs::class.java)
            ?: error("Parcelable with key EvteTroFragmentFactory not found")
        // Reuses a fragment already tagged with this engine id rather than creating a second one
        // for the same engine.
        val existingFragment = supportFragmentManager.findFragmentByTag(engineRouteArgs.engineId) as? FlutterEngineBaseFragment
        val newFragment = existingFragment ?: engineRouteArgs.createFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // The engine id serves as both back stack name and fragment tag, so it can be found again
        // by findFragmentByTag.
        transaction.addToBackStack(engineRouteArgs.engineId)
        transaction.add(R.id.fragment_container, newFragment, engineRouteArgs.engineId)
        transaction.commit()
    }

    @Deprecated("Deprecated in Java")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to the plugins attached to the Flutter engine
        engineController.engine.activityControlSurface.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so plugins on the Flutter engine receive permission results requested through
        // this activity.
        engineController.engine.activityControlSurface.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        private const val INITIAL_FLAGS = 0
    }
}
