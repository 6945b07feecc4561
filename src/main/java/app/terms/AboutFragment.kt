/*
 * Drives the about screen: when the view is created it tracks a page view, fills in the version
 * label and attaches to each row a click listener that calls back into this fragment. Web pages
 * open through openWebFlow, which builds the intent on the default dispatcher inside a coroutine
 * tied to the fragment's job, and shows an error dialog on RequestException. onResume shows or
 * hides the stamps row according to a region feature flag. openAppStore tries the market scheme
 * first and falls back to the HTTPS store page.
 */
package app.terms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.navigation.NavigationRequest
import kotlinx.coroutines.Dispatchers
import app.helpers.FragmentExtensions
import app.navigation8.IntentFactory
import app.region.FeatureFlag
import app.region.FeatureRegionMap
import app.terms.analytics.AboutAnalyticsManager
import app.ui.binding2.AboutBinding
import app.ui.dialog.ErrorDialogFragment
import app.web.WebPage
import web.WebActivityLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ah.appie.framework.network.error.RequestException
import kotlin.coroutines.CoroutineContext

public class AboutFragment : HiltBaseFragment(), CoroutineScope {
    /**
     * Like the other lateinit fields here, this must be assigned before onViewCreated or onResume
     * reads it, or Kotlin throws UninitializedPropertyAccessException.
     */
    public lateinit var analyticsManager: AboutAnalyticsManager
    /**
     * Binds against requireView(), so reading it before the view exists throws.
     */
    private val binding: AboutBinding by FragmentExtensions.viewBinding(this) {
        AboutBinding.bind(requireView())
    }
    public lateinit var activityIntentFactory: IntentFactory
    public lateinit var regionFeatureRepository: FeatureRegionMap
    public lateinit var versionName: String
    /**
     * Parent of every coroutine launched from this fragment, so cancelling it in onDestroy also
     * cancels any web flow still building its intent.
     */
    private val job = Job()

    /**
     * Coroutines launched from this fragment run on the shared compute scheduler; they are
     * cancelled when the fragment is destroyed.
     */
    public override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    public override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    public fun openWebFlow(page: WebPage) {
        launch {
            try {
                // The context is taken on the main thread before the intent is built off it.
                val context = requireContext()
                // The intent is built on the default dispatcher, and startActivity then runs back
                // in the main context once withContext returns.
                val intent = withContext(Dispatchers.Default) {
                    WebActivityLauncher.Factory.forRegistration(context, page).createIntent()
                }
                startActivity(intent)
            } catch (exception: RequestException) {
                val activity = requireActivity()
                ErrorDialogFragment.DialogHelper.showErrorDialog(activity, exception)
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        val isFeatureEnabled = regionFeatureRepository.isFeatureEnabled(FeatureFlag.PURCHASE_STAMPS)
        val aboutDorviRel = binding.aboutDorviRel
        val view = aboutDorviRel
        // GONE rather than INVISIBLE, so the hidden stamps row takes up no layout space.
        val visibility = if (isFeatureEnabled) View.VISIBLE else View.GONE
        view.visibility = visibility
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentExtensions.setupToolbar(this, binding.toolbarView.toolbar)
        val tracker = analyticsManager.tracker
        tracker.track(NavigationRequest("/over-appie"))
        binding.toolbarView.setNavigationAction(null)
        // version label string resource, formatted with the version name
        val versionNumber = getString(2131951660, versionName)
        binding.aboutVersion.text = versionNumber
        binding.aboutVersion.setOnClickListener(ConfirmClickListener(this))
        binding.aboutTermsAndConditions.setOnClickListener(TermsAndConditionsClickListener(this))
        // For the listeners shown here, id 0 selects their AboutFragment branch, which casts the
        // target back to this fragment.
        binding.aboutOpenActivity.setOnClickListener(ActionClickListener(this, 0))
        binding.aboutPrivacy.setOnClickListener(PrivacyClickListener(this, 0))
        binding.aboutCookies.setOnClickListener(CookieClickListener(this, 0))
        binding.aboutBonusTerms.setOnClickListener(BonusTermsClickListener(this))
        binding.aboutStampsConditions.setOnClickListener(StampsConditionsClickListener(this))
        binding.aboutDorviRel.setOnClickListener(MultiClickListener(this, 0))
    }

    public companion object {
        @JvmStatic
        public fun openAppStore(fragment: AboutFragment) {
            val context = fragment.requireContext()
            val pkg = context.getPackageName()
            // If no app handles the market scheme, startActivity throws ActivityNotFoundException,
            // and the same id and referrer are then sent to the HTTPS store page.
            try {
                val url = Uri.parse("market://details")
                    .buildUpon()
                    .appendQueryParameter("id", pkg)
                    .appendQueryParameter("referrer", "utm_source=apps&utm_medium=appieAndroid")
                    .build()
                val intent = Intent("android.intent.action.VIEW", url)
                context.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                val url = Uri.parse("https://play.google.com/store/apps/details")
                    .buildUpon()
                    .appendQueryParameter("id", pkg)
                    .appendQueryParameter("referrer", "utm_source=apps&utm_medium=appieAndroid")
                    .build()
                val intent = Intent("android.intent.action.VIEW", url)
                context.startActivity(intent)
            }
        }
    }
}
