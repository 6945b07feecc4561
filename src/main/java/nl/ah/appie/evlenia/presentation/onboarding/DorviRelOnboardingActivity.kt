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
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.compose2.ChromeCustomTabsLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.dialog3.AlertDialogFragment
import dialog.showDialog
import app.helpers.ActivityHelper
import i0.c1_2
import insets.applyEdgeToEdge
import providers.ActivityIntentFactoryProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation8.IntentFactory
import com.eldevex.albertheijn.R
import onboarding2.FragmentContainerFactory
import onboarding2.InjectableActivity
import onboarding2.PurchaseResultCallback
import web.WebActivityLauncher

@AndroidEntryPoint
public class DorviRelOnboardingActivity : InjectableActivity(), ScreenViewHost {

    private val viewModel by viewModels<DorviRelOnboardingViewModel>()

    public override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    /**
     * Registered as a property so it happens before STARTED, which registerForActivityResult
     * requires; results go to PurchaseResultCallback.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PurchaseResultCallback(this)
    )

    @Composable
    public fun ScreenContent() {
        // A new container id is generated on every composition; the factory is re-remembered for it
        val fragmentContainerViewId = ViewCompat.generateViewId()
        AndroidView(
            remember(fragmentContainerViewId, this) {
                FragmentContainerFactory(this, fragmentContainerViewId)
            },
            modifier = c1_2.c(
                Modifier
                    .fillMaxSize()
            )
        )
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so composables must handle insets themselves;
        // status bar icons are dark.
        applyEdgeToEdge(window.decorView, true)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ActivityHelper.lockPortraitOnPhone(this)

        // Set first so every exit except Overview, including back and Close, reports cancel to the
        // caller.
        setResult(RESULT_CANCELED)

        setContent {
            CompositionLocalProvider(
                ScrollConfigLocal provides this@DorviRelOnboardingActivity,
                ViewConfigLocal provides supportFragmentManager,
                ActivityIntentFactoryProvider provides activityIntentFactory
            ) {
                OnboardingHost()
            }
        }

        lifecycleScope.launch {
            // Collects while at least CREATED, so events still arrive when stopped, e.g. under a
            // launched web or support screen; cancelled on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigationEvents.collect { navigationEvent ->
                    when (navigationEvent) {
                        is OnboardingNavigationEvent.Close -> finish()

                        is OnboardingNavigationEvent.B2BDialog -> {
                            // Cannot be dismissed by back or outside tap, only via OK; the
                            // activity stays open afterwards.
                            AlertDialogFragment.AlertDialogBuilder()
                                .setTitle(title = R.string.purchase_stamp_onboarding_b2b_error_title)
                                .setMessage(message = R.string.purchase_stamp_onboarding_b2b_error_text)
                                .setPositiveButton(R.string.ok, dismissOnClick = true)
                                .setNotCancelable()
                                .build().showDialog(supportFragmentManager, "fragment-purchase-stamps-b2b-error-dialog")
                        }

                        is OnboardingNavigationEvent.Overview -> {
                            // Must come before finish so the caller receives RESULT_OK.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        is OnboardingNavigationEvent.OpenWebFlow -> startActivity(
                            WebActivityLauncher.create(
                                this@DorviRelOnboardingActivity,
                                navigationEvent.webFlow
                            ).build()
                        )

                        is OnboardingNavigationEvent.OpenUrl -> chromeCustomTabsLauncher.openInCustomTab(
                            this@DorviRelOnboardingActivity, navigationEvent.url
                        )

                        is OnboardingNavigationEvent.Open2fa -> {
                            // The outcome of this flow is delivered to PurchaseResultCallback
                            // through the launcher above.
                            launcher.launch(activityIntentFactory.createSupportIntent(), null)
                        }
                    }
                }
            }
        }
    }
}
