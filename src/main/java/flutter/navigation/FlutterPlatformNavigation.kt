/*
 * Turns navigation requests from the Flutter platform navigation API into Android activities,
 * dialogs, web pages and partner flows for one hosting fragment. routeTo tries auth routes first,
 * then routes that throw NotImplemented or open consent pages, then partner web flows, and only
 * then the remaining routes. Each stage returns as soon as it has handled the route. Web page
 * results come back through two activity-result launchers registered at construction.
 */
package flutter.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.injection.PartnerLogoutController
import app.navigation8.IntentFactory as AppIntentFactory
import navigation.FragmentNavigator as FragmentFactory
import app.web.WebPage
import nl.ah.ah_platform_navigation.AHPlatformNavigationApi
import nl.ah.ah_platform_navigation.AHPlatformNavigationException
import nl.ah.ah_platform_navigation.NavigationMessages.AppRoute
import nl.ah.ah_platform_navigation.NavigationMessages.OnboardingStep
import webflow.partner.PartnerUriProvider.PartnerFlow
import web.WebActivityLauncher

/**
 * dataStore serves two roles here: it performs logout and supplies partner URIs.
 */
class FlutterPlatformNavigation(
    private val context: Context,
    internal val fragment: Fragment,
    private val activityIntentFactory: AppIntentFactory,
    private val fragmentFactory: FragmentFactory,
    private val dataStore: PartnerLogoutController,
) : AHPlatformNavigationApi {

    private val intentLauncher: ActivityResultLauncher<Intent>
    private val consentLauncher: ActivityResultLauncher<Intent>

    /**
     * Activity-result registration must happen before the fragment is created, so this object has
     * to be constructed that early in the fragment's lifecycle.
     */
    init {
        intentLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            RefreshMemberListener(this),
        )
        consentLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultListener(this, 0),
        )
    }

    /**
     * The Nothing return type tells callers this call never returns normally; it always throws.
     */
    override fun toggleSwipeToDismissGesture(): Nothing =
        throw AHPlatformNavigationException.NotImplemented

    override suspend fun routeTo(route: AppRoute) {
        // For example, AppRoute.logout is fully handled here, so none of the when blocks below run
        // for it.
        if (routeToAuth(route)) return

        when (route) {
            // These routes throw before the partner web flow check, so giving one of them a
            // partner URI has no effect while it stays in this list.
            AppRoute.appSettings,
            AppRoute.betaCorner,
            AppRoute.bioProducts,
            AppRoute.connectedCards,
            AppRoute.customerService,
            AppRoute.favoriteLists,
            AppRoute.info,
            AppRoute.myOrders,
            AppRoute.notifications,
            AppRoute.previouslyBought,
            AppRoute.savingCampaigns,
            AppRoute.stores,
            AppRoute.ahTerms,
            -> throw AHPlatformNavigationException.NotImplemented

            AppRoute.premiumTerms -> return launchConsentScreen(WebPage.PREMIUM_TERMS_AND_CONDITIONS)
            AppRoute.privacy -> return launchConsentScreen(WebPage.PRIVACY_CONDITIONS)

            else -> if (routeToWebFlow(route)) return
        }

        // Only routes that no earlier stage handled reach this point; for example, AppRoute.cookie
        // shows the privacy consent dialog under its fragment tag.
        when (route) {
            AppRoute.quateTec -> launchConsentScreen(WebPage.TERMS_AND_CONDITIONS)
            // When the fragment has no activity, the safe call skips startActivity, so this route
            // and the other activity routes do nothing and no error is raised.
            AppRoute.quateVel -> fragment.activity?.startActivity(activityIntentFactory.createScanIntent())
            AppRoute.cookie -> fragmentFactory.createPrivacyConsentDialog()
                .show(fragment.parentFragmentManager, "PrivacyConsentDialogFragment")
            AppRoute.country -> fragmentFactory.createRegionSelectionDialog()
                .show(fragment.parentFragmentManager, "selectRegion")
            AppRoute.changeCredentials -> launchConsentScreen(WebPage.CHANGE_LOGIN_DATA)
            AppRoute.completeCustomerData -> launchConsentScreen(WebPage.ENABLE_ORDERING)
            // Customer cards use intentLauncher, so its result reaches RefreshMemberListener
            // rather than the consent callback.
            AppRoute.customerCards -> intentLauncher.launch(WebActivityLauncher.Factory.forRegistration(context, WebPage.CUSTOMER_CARDS).createIntent(), null)
            AppRoute.foodPreferences -> fragment.activity?.startActivity(activityIntentFactory.createHistoryIntent())
            AppRoute.forgotPassword -> fragment.activity?.startActivity(activityIntentFactory.createReviewIntent())
            AppRoute.updateLoyalty -> launchConsentScreen(WebPage.ENABLE_LOYALTY)
            else -> throw AHPlatformNavigationException.NotImplemented
        }
    }

    override fun close(step: OnboardingStep) {
        // Both steps pop the activity's back stack the same way; popBackStack is asynchronous, so
        // the pop happens after this call returns.
        when (step) {
            OnboardingStep.initial,
            OnboardingStep.onboarding,
            -> fragment.activity?.supportFragmentManager?.popBackStack()
        }
    }

    // Returns true when the route was handled as a login, registration or logout route.
    private suspend fun routeToAuth(route: AppRoute): Boolean = when (route) {
        AppRoute.register -> {
            fragment.activity?.startActivity(activityIntentFactory.createStartIntent())
            true
        }
        AppRoute.login -> {
            fragment.activity?.startActivity(activityIntentFactory.createSearchIntent(null))
            true
        }
        AppRoute.loginLoyalty -> {
            fragment.activity?.startActivity(activityIntentFactory.createSearchIntent(WebPage.REGISTRATION_LOYALTY.id))
            true
        }
        // Because this throws inside routeToAuth, routeTo never reaches its later stages for
        // registerLoyalty.
        AppRoute.registerLoyalty -> throw AHPlatformNavigationException.NotImplemented
        AppRoute.logout -> {
            // Logout runs before the back stack is popped, so the screen closes only after the
            // logout call has returned.
            dataStore.logOutUseCase()
            close(OnboardingStep.initial)
            true
        }
        else -> false
    }

    // Returns true when the route was handled by opening a partner web flow.
    private suspend fun routeToWebFlow(route: AppRoute): Boolean {
        // A route outside these three returns false here, before any URI lookup or startActivity
        // call.
        val uri = when (route) {
            AppRoute.externalSubscriptions -> dataStore.partnerUriProvider.getPartnerNetworkUri(PartnerFlow.PREMIUM_PORTAL)
            AppRoute.foodFirst -> dataStore.partnerUriProvider.getPartnerNetworkUri(PartnerFlow.FOOD_FIRST_NETWORK)
            AppRoute.purchaseSynoVex -> throw AHPlatformNavigationException.NotImplemented
            else -> return false
        }

        // A null URI opens nothing but still returns true, so routeTo stops rather than reaching
        // the NotImplemented branch of its second when.
        uri?.let { fragment.startActivity(Intent(Intent.ACTION_VIEW, it)) }
        return true
    }

    /**
     * Every consent page shares consentLauncher, so all their results arrive at the same
     * ResultListener.
     */
    private fun launchConsentScreen(webPage: WebPage) =
        consentLauncher.launch(WebActivityLauncher.Factory.forRegistration(context, webPage).createIntent(), null)
}
