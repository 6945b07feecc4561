/*
 * Hosts the lifestyle screens in one container and picks the screen from a check outcome carried
 * in the launch intent. IntentBuilder stores the outcome under EXTRA_FRAGMENT_ARGS. On first
 * creation and on every new intent, handleIntent reads it back and places the matching fragment in
 * the content container. The lateinit injected fields can be used only after inject has run, and
 * the engine they expose receives the activity and permission results this activity gets.
 */
package nl.ah.appie.lifestyle

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.bundle2.ParcelableCompat
import dagger.hilt.android.AndroidEntryPoint
import app.flow2.FlowRouter
import app.helpers.ActivityHelper
import app.helpers.runIfStateNotSaved
import app.helpers.putParcelableExtra
import app.helpers.requireExtras
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.WindowInsetsController
import javax.inject.Inject
import lifestyle.BaseFlutterActivity
import lifestyle.LifestyleComponent
import lifestyle.LifestyleAdviceFragment
import lifestyle.LifestyleCheckFragment
import lifestyle.LifestyleResultsFragment
import model.ModelMarker
import navigation.FragmentNavigator as FragmentFactory
import app.models.CheckOutcome
import app.navigation8.IntentFactory

@AndroidEntryPoint
internal open class LifestyleFlutterActivity : BaseFlutterActivity(R.layout.lifestyle_flutter_activity), FragmentInsetsListener {

    @Inject
    lateinit var engineController: FlowRouter
    @Inject
    lateinit var activityIntentFactory: IntentFactory
    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * Fails with a ClassCastException if getComponent returns anything other than a
     * LifestyleComponent.
     */
    override fun inject() = (getComponent() as LifestyleComponent).injectLifestyleFlutterActivity(this)

    override fun onChildFragmentAdded(fragment: Fragment) {
        // The app bar change runs only while the fragment manager's state is not saved, so it is
        // skipped once the activity has saved its state.
        supportFragmentManager.runIfStateNotSaved {
            setAppBarVisibilityToExpanded(animate = true)
        }
    }

    /**
     * Runs at construction, so the flag is already set when onCreate runs.
     */
    init {
        useFragmentForHeaderBackground = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        WindowInsetsController(
            fragmentManager = supportFragmentManager,
            window = window,
            parentView = findViewById(R.id.activity_content)
        )
        // Intent handling is skipped on recreation, because the fragment manager restores the
        // fragment and back stack itself.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)

    }

    private fun handleIntent(intent: Intent) {
        val outcome: CheckOutcome? = ParcelableCompat.getParcelable(
            intent.requireExtras,
            EXTRA_FRAGMENT_ARGS,
            CheckOutcome::class.java
        )

        // An intent without the outcome extra ends in an IllegalStateException rather than an
        // empty screen.
        val fragment = when (outcome) {
            is CheckOutcome.Advice -> LifestyleAdviceFragment.newInstance(outcome)
            is CheckOutcome.Check -> LifestyleCheckFragment.newInstance(outcome)
            is CheckOutcome.Results -> LifestyleResultsFragment.newInstance(outcome)
            null -> throw IllegalStateException("Parcelable with key $EXTRA_FRAGMENT_ARGS not found")
        }
        supportFragmentManager.commit {
            // The first fragment goes in without a back stack entry, and each later one records
            // one. For example, a Results intent that arrives while the Check screen is shown lets
            // back return to Check.
            if (supportFragmentManager.findFragmentById(R.id.activity_content) != null) {
                addToBackStack(FRAGMENT_TAG)
            }
            replace(R.id.activity_content, fragment, FRAGMENT_TAG)
        }
    }

    /** The lifestyle hub: the built intent factory has no intent for it, so it takes the flow screen's place here. */
    fun startFactoryActivity() {
        // Replaces without a back stack entry, so back does not return to the screen shown before
        // the hub.
        supportFragmentManager.commit { replace(R.id.activity_content, fragmentFactory.createLifestyleHubFragment()) }
    }

    @ModelMarker
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on after the base handling, so components in the engine that started
        // the request also receive it.
        engineController.engine.activityControlSurface.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        engineController.engine.activityControlSurface.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    object IntentBuilder {
        /**
         * Uses the same key that handleIntent reads, so the activity opens on the screen for this
         * outcome.
         */
        fun createIntent(context: Context, args: CheckOutcome): Intent {
            return Intent(context, LifestyleFlutterActivity::class.java).apply {
                putParcelableExtra(EXTRA_FRAGMENT_ARGS, args)
            }
        }
    }

    companion object {
        const val EXTRA_FRAGMENT_ARGS = "LifestyleFlutterActivityFragmentArgs"
        const val FRAGMENT_TAG = "LifestyleFlutterActivityFragmentTag"
        const val defaultFlags = 0
    }
}
