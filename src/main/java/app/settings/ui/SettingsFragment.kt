/*
 * Settings screen that turns taps into destination values on the view model's events LiveData and
 * handles them all in navigate. onViewCreated wires the buttons, either through the kind-based
 * handler objects or through lambdas, and observes uiState and events with the view's lifecycle.
 * onUiStateChanged shows or hides buttons from the state's flags. navigate adds child fragments,
 * shows dialogs, pops the back stack or opens an email chooser, so any value set on events goes
 * through the same handling.
 */
package app.settings.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import events.EventTrackerHolder
import app.fragment.insets.FragmentInsetsListener
import app.helpers.TextNormalizer
import app.helpers.setupToolbar
import app.helpers.viewBinding
import navigation.FragmentNavigator as FragmentFactory
import app.profile.settings.ProfileSettingsFragment
import app.region.FeatureFlag
import app.region.FeatureRegionMap
import app.region.Region
import app.terms.AboutFragment
import app.ui.binding2.SettingsFragmentBinding
import app.ui.click.setOnItemClickListener as setClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ordermode.OrderModeHelper
import app.navigation.NavigationRequest
import kotlin.coroutines.CoroutineContext

@AndroidEntryPoint
class SettingsFragment : SettingsBaseFragment(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * The handler objects reach this view model through this public property to post destinations.
     */
    val viewModel by viewModels<SettingsViewModel>()

    /**
     * Receives the child fragments that navigate creates for the notifications, profile, about and
     * cards destinations.
     */
    @Inject
    lateinit var navigationController: FragmentInsetsListener

    @Inject
    lateinit var analyticsManager: EventTrackerHolder

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var regionFeatureRepository: FeatureRegionMap

    @Inject
    lateinit var featureHelper: OrderModeHelper

    /**
     * Its factory calls requireView(), which throws when the fragment has no view, so reading
     * binding is only valid while the view exists.
     */
    val binding by viewBinding { SettingsFragmentBinding.bind(requireView()) }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back from the background tracks the fixed path
        // again.
        analyticsManager.eventTracker.track(NavigationRequest("/meer/instellingen/profiel"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.settingsToolbar.toolbar)
        val binding = this.binding
        val settingsBinding = binding
        binding.settingsToolbar.setTitle(null)
        // The merged click classes (MultiActionHandler, app.ui.hilt.FragmentClickListener,
        // app.button.SemanticsLambda, app.ui.components.ComposableActions) wait for their other screens: their
        // settings kinds are built here.
        val manageProfileButton = binding.settingsManageProfileButton
        // Kind 0 handlers cast their receiver to SettingsFragment, so they must be built with this
        // fragment.
        manageProfileButton.setClickListener(SettingsActionHandler(this, 0))
        val cookiesButton = binding.settingsCookiesButton
        cookiesButton.setClickListener(FloatOrClickHandler(this, 0))
        binding.settingsNotificationsButton.setOnClickListener {
            viewModel.events.value = SettingsViewModel.SettingsDestination.NotificationSettings
        }
        val regionButton = binding.settingsRegionButton
        regionButton.setClickListener {
            viewModel.events.value = SettingsViewModel.SettingsDestination.RegionSettings
        }
        val logoutButton = binding.settingsLogoutButton
        logoutButton.setClickListener {
            // logout() is called before Close is posted, and navigate then pops this screen off
            // the back stack.
            viewModel.logout()
            viewModel.events.value = SettingsViewModel.SettingsDestination.Close
        }
        val testPanelButton = binding.settingsTestPanelButton
        testPanelButton.setClickListener {
            // In navigate, this destination opens an email chooser, not a panel screen.
            viewModel.events.value = SettingsViewModel.SettingsDestination.TestPanelSettings
        }
        val aboutButton = binding.settingsAboutButton
        aboutButton.setClickListener {
            viewModel.events.value = SettingsViewModel.SettingsDestination.AboutSettings
        }
        val connectedCardsButton = binding.settingsConnectedCards
        connectedCardsButton.setClickListener(ConnectedCardsHandler(this, 0))
        // The TEST_PANEL flag is read once for each view creation and is not observed, so changes
        // show only after the view is recreated.
        testPanelButton.setVisibility(
            if (regionFeatureRepository.isFeatureEnabled(FeatureFlag.TEST_PANEL)) View.VISIBLE else View.GONE,
        )
        val uiStateLiveData = viewModel.uiState
        val lifecycleOwner = viewLifecycleOwner
        // Tying these observers to viewLifecycleOwner removes them when the view is destroyed, so
        // a recreated view registers fresh ones instead of stacking them.
        uiStateLiveData.observe(lifecycleOwner, FunctionObserver(::onUiStateChanged))
        viewModel.events.observe(viewLifecycleOwner, FunctionObserver(::navigate))
        val currentRegion = viewModel.regionRepository.getRegion()
        // This when is used as a value and has no else branch, so a new Region value fails to
        // compile until it gets a drawable here.
        val regionIcon = when (currentRegion) {
            Region.BELGIUM -> 2131231947
            Region.NETHERLANDS -> 2131231948
        }
        settingsBinding.settingsRegionButton.setCompoundDrawablesWithIntrinsicBounds(2131232332, 0, regionIcon, 0)
        val context = requireContext()
        val margin = context.getResources().getDimensionPixelSize(2131166499)
        val regionButtonView = settingsBinding.settingsRegionButton
        // Only the end padding grows. For example, an end padding of 16 px plus a 24 px dimension
        // gives 40 px, while start, top and bottom stay as they were.
        val end = regionButtonView.getPaddingEnd() + margin
        val top = regionButtonView.getPaddingTop()
        val bottom = regionButtonView.getPaddingBottom()
        val start = regionButtonView.getPaddingStart()
        regionButtonView.setPaddingRelative(start, top, end, bottom)
    }

    /**
     * Manage profile, logout and notifications share isLoggedIn, so they appear and disappear
     * together. Connected cards follows only showConnectedCards, so a logged-out state with that
     * flag set shows just the cards button of these four.
     */
    private fun onUiStateChanged(uiState: SettingsViewModel.UiState) {
        val binding = this.binding
        val isLoggedIn = uiState.isLoggedIn
        val visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        binding.settingsManageProfileButton.setVisibility(visibility)
        val logoutVisibility = if (uiState.isLoggedIn) View.VISIBLE else View.GONE
        binding.settingsLogoutButton.setVisibility(logoutVisibility)
        val notificationsVisibility = if (uiState.isLoggedIn) View.VISIBLE else View.GONE
        binding.settingsNotificationsButton.setVisibility(notificationsVisibility)
        val cardsVisibility = if (uiState.showConnectedCards) View.VISIBLE else View.GONE
        binding.settingsConnectedCards.setVisibility(cardsVisibility)
    }

    /**
     * Called once for each value that events delivers while the view's lifecycle is active.
     */
    private fun navigate(destination: SettingsViewModel.SettingsDestination) {
        when (destination) {
            is SettingsViewModel.SettingsDestination.NotificationSettings -> {
                val fragment = fragmentFactory.notificationSettings()
                navigationController.onChildFragmentAdded(fragment)
            }
            is SettingsViewModel.SettingsDestination.ProfileSettings -> {
                val profileFragment = ProfileSettingsFragment()
                navigationController.onChildFragmentAdded(profileFragment)
            }
            is SettingsViewModel.SettingsDestination.AboutSettings -> {
                val aboutFragment = AboutFragment()
                navigationController.onChildFragmentAdded(aboutFragment)
            }
            is SettingsViewModel.SettingsDestination.Close -> {
                // This pops the activity's support back stack, not this fragment's own manager;
                // popBackStack does nothing when that stack is empty.
                val activity = requireActivity()
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.popBackStack()
            }
            is SettingsViewModel.SettingsDestination.CookiesSettings -> {
                // A new consent dialog is shown on every cookies event, with no tag lookup as
                // region selection has, and the consent path is tracked afterwards.
                val dialog = fragmentFactory.createPrivacyConsentDialog()
                val fragmentManager = parentFragmentManager
                dialog.show(fragmentManager, "PrivacyConsentDialogFragment")
                analyticsManager.eventTracker.track(NavigationRequest("/meer/consent"))
            }
            is SettingsViewModel.SettingsDestination.RegionSettings -> {
                // Reusing a dialog already registered under "selectRegion" means repeated taps
                // keep that instance instead of adding a second one.
                val existingDialog =
                    parentFragmentManager.findFragmentByTag("selectRegion") as DialogFragment?
                val dialogFragment = existingDialog ?: fragmentFactory.createRegionSelectionDialog()
                val fragmentManager = parentFragmentManager
                if (existingDialog == null) dialogFragment.show(fragmentManager, "selectRegion")
            }
            is SettingsViewModel.SettingsDestination.ConnectedCardsSettings -> {
                val fragment = fragmentFactory.cardsOverview()
                navigationController.onChildFragmentAdded(fragment)
            }
            is SettingsViewModel.SettingsDestination.TestPanelSettings -> {
                val model = Build.MODEL
                val manufacturer = Build.MANUFACTURER
                // This check avoids repeating the maker. For example, model "ACME P5" with
                // manufacturer "acme" matches ignoring case and is used unchanged, while model
                // "P5" gets the capitalizeFirst result of the manufacturer and a space put in
                // front.
                val matchesManufacturer = model.startsWith(manufacturer, ignoreCase = true)
                val formattedModel = if (!matchesManufacturer) {
                    val capitalized = TextNormalizer.capitalizeFirst(manufacturer)
                    "$capitalized $model"
                } else {
                    model
                }
                // SENDTO with a bare mailto: URI limits handlers to email apps. Recipient, subject
                // and body come from string resources, and the body is formatted with the device
                // name.
                val emailIntent = Intent("android.intent.action.SENDTO", Uri.parse("mailto:"))
                val recipient = getString(2131951657)
                // EXTRA_EMAIL takes a String array, even for a single recipient.
                emailIntent.putExtra("android.intent.extra.EMAIL", arrayOf(recipient))
                val subject = getString(2131951658)
                emailIntent.putExtra("android.intent.extra.SUBJECT", subject)
                val body = getString(2131951655, formattedModel)
                emailIntent.putExtra("android.intent.extra.TEXT", body)
                val chooserTitle = getString(2131951656)
                val chooserIntent = Intent.createChooser(emailIntent, chooserTitle)
                startActivity(chooserIntent)
            }
        }
    }

    companion object
}
