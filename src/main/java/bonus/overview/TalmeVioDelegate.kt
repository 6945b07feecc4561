/*
 * Carries out navigation for the bonus overview. It turns each Destination into one of several
 * actions: a screen passed to the navigation controller, a dialog on the fragment's child manager,
 * an activity start, an advertisement click or an external web page. attach must run first with
 * the host fragment, because it stores that fragment for requireFragment, registers the
 * activity-result launcher and builds the favorites sheet launcher. Launchers and several
 * collaborators are public so that callback objects such as QuateVelResultCallback and
 * OpenBonusTermsCoroutine can reach them through this delegate.
 */
package bonus.overview

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.advertisement3.AdvertisementClickHandler
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.compose2.ChromeCustomTabsLauncher
import app.crosssell.ExperimentGroupsProvider
import app.favorites3.SwipeToFavoriteBonusDelegate
import app.fragment.insets.FragmentInsetsListener
import app.navigation.destinations.Destination
import app.navigation.launchers.QuateVelLauncher
import app.garletro.GarleTroSelector
import app.navigation8.IntentFactory as AppIntentFactory
import navigation.FragmentNavigator as FragmentFactory
import favorites.ui2.FavoritesBottomSheetLauncher
import navigation.NavigatorBase as BaseDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.evmetix.EvmeTixOverviewFragment
import app.fragment2.GarleTroOrderMenuFragment
import app.web.WebPage
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation.destinations.BonusPeriodSelectionArgs
import bonus4.BonusFolderFragment

class TalmeVioDelegate internal constructor(
    internal val advertisementClickHandler: AdvertisementClickHandler,
    private val activityIntentFactory: AppIntentFactory,
    val quateVelLauncher: QuateVelLauncher,
    val chromeCustomTabsLauncher: ChromeCustomTabsLauncher,
    val fragmentFactory: FragmentFactory,
    private val navigationController: FragmentInsetsListener,
    val garleTroSelector: GarleTroSelector,
    private val getBonusFilterPresetUseCase: ExperimentGroupsProvider,
    val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase
) : BaseDelegate<Destination>() {

    /**
     * Both lateinit launchers are assigned only in attach, so reading either one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncher: FavoritesBottomSheetLauncher
    /**
     * This class never assigns it, so it has to be set from outside before it is read.
     */
    lateinit var swipeToFavoriteLaunchHandler: SwipeToFavoriteBonusDelegate

    /**
     * registerForActivityResult has to be called while the fragment is being initialized, attached
     * or created, so attach must run that early; registering any later throws.
     */
    fun attach(fragment: Fragment) {
        // Stored so that requireFragment, which navigate and showDialog both use, can return it.
        this.fragmentInstance = fragment
        activityLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            QuateVelResultCallback(this, fragment)
        )
        activityResultLauncher = FavoritesBottomSheetLauncher(fragmentFactory, fragment.childFragmentManager)
    }


    /**
     * Opens a destination of the bonus overview: screens go onto the tab's stack through the
     * navigation controller, sheets and dialogs over this fragment, other sections as activities.
     */
    fun navigate(destination: Destination) {
        // Fetched once up front, so every branch acts on the same fragment, and navigation fails
        // immediately if attach has not run.
        val fragment = requireFragment()
        when (destination) {
            is Destination.AdvertisementDestination ->
                advertisementClickHandler.onAdvertisementClick(destination.advertisementModel, fragment.requireActivity())
            is Destination.AlvoVanDestination ->
                show(fragmentFactory.alvoVan(destination.alvoVanArgs.alvoVanIdentifier, destination.alvoVanArgs.listName))
            is Destination.QuateVelDestination -> show(fragmentFactory.quateVel(destination.quateVelStartDate))
            is Destination.ProductDetailDestination -> show(fragmentFactory.bonusProductDetail(destination.product))
            is Destination.AlmeTia -> show(fragmentFactory.sponsoredProductDetail(destination.product))
            is Destination.EvmeTixDestination -> show(
                EvmeTixOverviewFragment().apply {
                    // These keys are plain strings and must match the ones EvmeTixOverviewFragment
                    // reads.
                    arguments = bundleOf(
                        "ARG_BONUS_PERIOD_START" to destination.period.bonusStartDate,
                        "ARG_BONUS_PERIOD_END" to destination.period.bonusEndDate,
                    )
                }
            )
            // The second argument uses a fully qualified app.models.Destination, which is a
            // different type from the Destination this when matches on.
            Destination.ProductSearchDestination -> show(fragmentFactory.productSearch(null, app.models.Destination.ProductsDestination()))
            // The chooser is shown by the selector on the child fragment manager and is not passed
            // on as a screen.
            Destination.ChooseGarleTroDialog -> garleTroSelector.showDialog(fragment.childFragmentManager)
            // Goes through showDialog, so it sits on this fragment's child manager and not on the
            // navigation controller.
            Destination.GarleTroOrderMenu -> showDialog(GarleTroOrderMenuFragment())
            // Login and notification opt-in open as separate activities built by the intent
            // factory.
            Destination.Login -> fragment.startActivity(activityIntentFactory.createLoginIntent())
            Destination.PushNotificationOptIn -> fragment.startActivity(activityIntentFactory.createNotificationsIntent())
            // The custom-tabs call suspends, so it runs in the view's lifecycle scope and is
            // cancelled if the view is destroyed first; the view must exist, since
            // viewLifecycleOwner throws otherwise.
            Destination.BonusTermsDestination -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                chromeCustomTabsLauncher.openWebsiteFromWebFlowExternal(fragment.requireContext(), WebPage.BONUS_TERMS, emptyMap())
            }
            is Destination.BonusFolderIdentifierDestination -> show(
                BonusFolderFragment().apply { arguments = bundleOf("folder_identifier" to destination.identifier) }
            )
            is Destination.BonusFolderUrlDestination -> show(
                BonusFolderFragment().apply {
                    // The bonus period travels as BonusPeriodSelectionArgs under its own key, next
                    // to the folder URL.
                    arguments = bundleOf(
                        "folder_url" to destination.url,
                        "arg_bonus_period" to BonusPeriodSelectionArgs(destination.bonusPeriodStartDate, destination.bonusPeriodEndDate),
                    )
                }
            )
            is Destination.BonusCategoryDestination -> show(app.bonus.category.BonusCategory.create(destination.sectionName,
                destination.sectionTitle, destination.style, destination.bonusPeriodStartDate, destination.bonusPeriodEndDate))
        }
    }

    /**
     * Screens are not committed here; they are handed to the navigation controller's
     * onChildFragmentAdded.
     */
    private fun show(screen: Fragment) = navigationController.onChildFragmentAdded(screen)

    /**
     * Dialogs are shown with a null tag, so they cannot be found again by tag.
     */
    private fun showDialog(dialog: DialogFragment) = dialog.show(requireFragment().childFragmentManager, null)
}
