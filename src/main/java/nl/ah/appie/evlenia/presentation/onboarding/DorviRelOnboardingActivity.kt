/*
 * Runs the onboarding screen: onCreate sets up edge-to-edge window chrome, reports cancelled by
 * default, and hands the Compose UI to OnboardingHost with scroll, fragment-manager and
 * intent-factory locals. DorviRelOnboardingViewModel owns the state and emits navigation events,
 * which a lifecycle-bound collector turns into finishing, results, dialogs, web flows, custom tabs
 * or phone verification. When the host asks for it, ScreenContent embeds a fragment container
 * holding MemberErrorFixerFragment, whose outcomes come back through OptInValidationCallbacks and
 * write the view model's loading flag, state and events.
 */
package nl.ah.appie.evlenia.presentation.onboarding

import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import app.compose2.ChromeCustomTabsLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.dialog3.AlertDialogFragment
import app.helpers.ActivityHelper
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.fragment.app.FragmentContainerView
import android.content.Context
import android.content.Intent
import androidx.activity.enableEdgeToEdge
import app.label.text.ResourceString
import app.ui.components.CampaignInfo
import app.windowsize.ScreenSize
import app.windowsize.rememberWindowSizeClass
import providers.ActivityIntentFactoryProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation8.IntentFactory
import com.eldevex.albertheijn.R
import onboarding2.InjectableActivity
import onboarding2.PurchaseResultCallback
import web.WebActivityLauncher
import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import app.hilt5.ValidationCallbacks
import app.loyalty.actions.EmptyAction
import app.loyalty.actions.MembershipActionResolver
import app.loyalty.stamps.OnboardErrorRedirect
import fragment.util.MemberErrorFixer.findOrAddFragment
import app.verification.VerificationFragmentKey
import nl.ah.appie.profile.verification.VerificationActivity

@AndroidEntryPoint
public class DorviRelOnboardingActivity : InjectableActivity(), ScreenViewHost {

    /**
     * Created lazily on first access and scoped to the activity, so one instance and its state
     * survive configuration changes.
     */
    internal val viewModel by viewModels<DorviRelOnboardingViewModel>()

    public override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    /**
     * Read by setContent in onCreate for ActivityIntentFactoryProvider; as lateinit it throws if
     * read before Hilt fills it.
     */
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    /**
     * Registered in a property initializer, during construction, which meets the Activity Result
     * rule that registration happens before the activity starts.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PurchaseResultCallback(this)
    )

    /** The view model, for the launcher's result callback. */
    internal fun viewModel(): DorviRelOnboardingViewModel = viewModel

    @Composable
    public fun ScreenContent() {
        // The container id is generated once and kept across recreation; the factory is remembered for it
        val fragmentContainerViewId = rememberSaveable { ViewCompat.generateViewId() }
        // The factory lambda is remembered by container id and activity, so recompositions reuse
        // it and the view is only rebuilt when those keys change.
        AndroidView(
            // onboarding2.FragmentContainerFactory's container with the member error fixer its DeferredAction kind 3
            // adds (MemberErrorFragment.show is MemberErrorFixerFragment.create; its listener onboarding2.PurchaseOnboardingListener's work in place).
            remember(fragmentContainerViewId, this) {
                { context: Context ->
                    FragmentContainerView(context).apply { id = fragmentContainerViewId }.also {
                        // Passing the saved id keeps the container and any fragment the manager
                        // restores for it under one id after recreation.
                        supportFragmentManager.findOrAddFragment(fragmentContainerViewId) {
                            // A fresh OptInValidationCallbacks is handed to the fixer so that its
                            // outcomes act on this activity's view model.
                            MemberErrorFixerFragment.create(supportFragmentManager, this, OptInValidationCallbacks(), MembershipActionResolver(), OnboardErrorRedirect())
                        }
                    }
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        // Content draws behind the system bars; ScreenContent's systemBarsPadding keeps its
        // container clear of them, and light status bars ask for dark icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ActivityHelper.lockPortraitOnPhone(this)

        // Cancelled is the default result: every exit except the Overview event, including Close
        // and back, reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED)

        setContent {
            // Descendants receive this activity as scroll config, the support fragment manager,
            // and the injected intent factory.
            CompositionLocalProvider(
                ScrollConfigLocal provides this@DorviRelOnboardingActivity,
                ViewConfigLocal provides supportFragmentManager,
                ActivityIntentFactoryProvider provides activityIntentFactory
            ) {
                // Builds the host for this activity and invokes it at once to emit the screen.
                OnboardingHost(this@DorviRelOnboardingActivity)()
            }
        }

        // Events are collected while the activity is at least CREATED, so Close and Overview
        // finish it even when stopped; lifecycleScope ends collection on destroy.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigationEventsFlow.collect { navigationEvent ->
                    when (navigationEvent) {
                        is OnboardingNavigationEvent.Close -> finish()

                        is OnboardingNavigationEvent.B2BDialog -> lifecycleScope.launch {
                            // A dialog fragment cannot be committed after state is saved, so
                            // showing waits in its own coroutine until STARTED without holding up
                            // later events.
                            withStarted { showB2BDialog() }
                        }

                        is OnboardingNavigationEvent.Overview -> {
                            // Only this path sets RESULT_OK, letting the caller tell a completed
                            // onboarding from any other exit.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        is OnboardingNavigationEvent.OpenWebFlow -> startActivity(
                            WebActivityLauncher.Factory.forRegistration(
                                this@DorviRelOnboardingActivity,
                                navigationEvent.type
                            ).createIntent()
                        )

                        is OnboardingNavigationEvent.OpenURL -> ChromeCustomTabsLauncher.openInCustomTab(
                            this@DorviRelOnboardingActivity, navigationEvent.url
                        )

                        is OnboardingNavigationEvent.Open2fa -> {
                            // The phone verification (its cancelled, verified and failed codes are the
                            // launcher's 0, OK and -2); createHelpIntent is the stamps onboarding itself.
                            launcher.launch(
                                Intent(this@DorviRelOnboardingActivity, VerificationActivity::class.java)
                                    .putExtra("EvteTroFragmentFactory", VerificationFragmentKey()),
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    /** The component of the hand-copied Hilt base (InjectableActivity's component manager). */
    override fun component(): Any = getComponentManager().generatedComponent()

    /** The screen size the content lays out for (the host reads it in composition). */
    @Composable
    internal fun screenSize(): ScreenSize = rememberWindowSizeClass(window.decorView)

    /** The host calls this while the member may not opt in: the member error fixer over the opt-in check. */
    @Composable
    internal fun handleNavigation() = ScreenContent()

    /** The fixer's outcomes (onboarding2.PurchaseOnboardingListener): each ends the check's loading. */
    private inner class OptInValidationCallbacks : ValidationCallbacks {
        // Every callback first clears optInLoading. A resolved error posts Close, which the
        // navigation collector turns into finish with the cancelled result.
        override fun onResolved() {
            viewModel.optInLoading.value = false
            viewModel.navigationEvents.post(OnboardingNavigationEvent.Close)
        }

        override fun onRetry() {
            viewModel.optInLoading.value = false
            viewModel.checkPhoneVerificationAndOptIn()
        }

        override fun onUnresolvedError(error: MemberErrorFixerUiState.MemberErrorChecker) {
            viewModel.optInLoading.value = false
            // An empty member shows the error; any other unresolved error closes the onboarding.
            if (error is EmptyAction) {
                // The error state carries the generic short error body as idle campaign info.
                viewModel.uiState.value = OnboardingUiState.Error(CampaignInfo.Idle(ResourceString(R.string.common_errors_generic_body_short)))
            } else {
                viewModel.navigationEvents.post(OnboardingNavigationEvent.Close)
            }
        }

        // Cancelling only ends loading; no event is posted, so the activity stays where it was.
        override fun onCancel() {
            viewModel.optInLoading.value = false
        }
    }

    /**
     * Built not cancelable, with an OK button set to dismiss only, so the member must acknowledge
     * the message.
     */
    private fun showB2BDialog() {
        AlertDialogFragment.AlertDialogBuilder()
            .apply { setTitle(R.string.purchase_stamp_onboarding_b2b_error_title) }
            .apply { setMessage(R.string.purchase_stamp_onboarding_b2b_error_text) }
            .apply { setPositiveButton(R.string.ok, dismissOnly = true) }
            .apply { setNotCancelable() }
            .build().show(supportFragmentManager, B2B_DIALOG_TAG)
    }

    companion object {
        /**
         * Tag under which showB2BDialog adds the dialog to the support fragment manager.
         */
        private const val B2B_DIALOG_TAG = "fragment-purchase-stamps-b2b-error-dialog"

        /** The onboarding, as the tab shell's navigation opens it (for a result). */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, DorviRelOnboardingActivity::class.java)
    }
}
