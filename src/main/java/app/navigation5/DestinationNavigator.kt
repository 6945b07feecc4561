/*
 * Converts entry-point data into a Destination and dispatches it to one matching action. Callers
 * first convert with toDestination, then pass the result and all launchers to navigate, which runs
 * a single launcher, result launcher or URL opener for each case.
 */
package app.navigation5

import android.content.Intent
import androidx.fragment.app.Fragment
import app.compose2.ChromeCustomTabsLauncher
import app.entrypoint.EntryPointViewData
import app.navigation.launchers.DorviRelLauncher
import app.navigation8.navigateToUrl
import app.web.WebPage
import webflow.createWebFlowIntent
import androidx.activity.result.ActivityResultLauncher
import app.navigation.DorviRelNavigation

internal object DestinationNavigator {
    /**
     * Only the isDeepLink flag picks the case, and both cases carry the same navUrl, so any entry
     * point that is not a deep link opens as a web link.
     */
    fun EntryPointViewData.toDestination(): Destination = when {
        this.isDeepLink -> Destination.DeepLink(this.navUrl)
        else -> Destination.WebLink(this.navUrl)
    }

    /**
     * Each case reads only the arguments it needs. Host must be attached to a context for the
     * loyalty and web link cases, because requireContext throws otherwise.
     */
    fun navigate(
        host: Fragment,
        destination: Destination,
        myAhLaneLauncher: DorviRelNavigation,
        dorviRelOnboardingResult: ActivityResultLauncher<Intent>,
        webFlowResult: ActivityResultLauncher<Intent>,
        chromeCustomTabsLauncher: ChromeCustomTabsLauncher
    ) {
        when (destination) {
            // Purchase stamps, previously bought and favorite lists all cast the launcher to
            // DorviRelLauncher, so these destinations throw ClassCastException for any other
            // implementation.
            Destination.DorviRel -> {
                (myAhLaneLauncher as DorviRelLauncher).dorviRelLauncher.launchOnboarding(
                    host,
                    dorviRelOnboardingResult
                )
            }

            Destination.EnableLoyaltyProgram -> {
                // The web flow's outcome goes to webFlowResult's callback and is not handled here;
                // null means no launch options.
                val webFlowIntent = createWebFlowIntent(host.requireContext(), WebPage.ENABLE_LOYALTY)
                webFlowResult.launch(webFlowIntent, null)
            }

            // After the cast, myAhLaneLauncher is smart-cast, so the fragmentFactory access needs
            // no second cast; the previouslyBought fragment is created with a null argument.
            Destination.PreviouslyBought -> {
                    (myAhLaneLauncher as DorviRelLauncher).navigationController.onChildFragmentAdded(
                        myAhLaneLauncher.fragmentFactory.previouslyBought(null)
                    )

            }

            Destination.FavoriteListsOverview -> {

                    (myAhLaneLauncher as DorviRelLauncher).navigationController.onChildFragmentAdded(
                        myAhLaneLauncher.fragmentFactory.createFavoriteListsOverviewFragment(false)
                    )

            }
            is Destination.DeepLink -> host.navigateToUrl(destination.url)

            is Destination.WebLink -> ChromeCustomTabsLauncher.openInCustomTab(host.requireContext(), destination.url)
        }
    }
}
