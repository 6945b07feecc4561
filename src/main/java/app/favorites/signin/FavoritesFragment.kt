/*
 * Hosts the favorites sign-in screen and routes its navigation events to activities. The
 * fragment-scoped view model drives the screen and also serves as the analytics screen view
 * provider. Login, registration and order-online destinations start activities directly. Only
 * store-purchases goes through a result launcher, whose outcome SignInResultHandler applies back
 * to the same view model. Any other destination falls through to the base class.
 */
package app.favorites.signin

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.analytics8.ScreenViewProvider
import app.navigation7.NavigationAction as NavigationDestination
import app.web.WebPage
import favorites.ui2.FavoritesBottomSheetLauncher
import pbo.presentation.PboViewModel as AtpPresenter
import web.WebActivityLauncher

class FavoritesFragment :
    CydeToBase() {
    /**
     * Kept public because SignInResultHandler reads it to refresh data or post a snackbar.
     */
    val viewModel by viewModels<AtpPresenter>()

    override val screenViewProvider: ScreenViewProvider get() = viewModel

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is started.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SignInResultHandler(this)
    )

    @Composable
    override fun renderContent(
        productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
        onNavigationDestinationChanged: (NavigationDestination) -> Unit,
        onBackPressed: () -> Unit,
    ) {
        val presenter = viewModel

        PboScreen(
            presenter,
            productAddToFavoritesNavigator,
            ::navigate,
            onBackPressed,
        )
    }

    override fun navigate(destination: NavigationDestination) {
        when (destination) {
            is NavigationDestination.Login ->
                startActivity(activityIntentFactory.createLoginIntent(null))

            is NavigationDestination.CreateProfile -> {
                val intent = WebActivityLauncher.Factory.forRegistration(
                    requireContext(), WebPage.REGISTRATION_DELIVERY
                ).createIntent()
                startActivity(intent)
            }

            is NavigationDestination.OrderOnline -> {
                // Passing zero for both resources requests no transition animation for the
                // order-online screen.
                requireActivity().overridePendingTransition(0, 0)
                startActivity(activityIntentFactory.createOrderOnlineIntent())
            }

            is NavigationDestination.EnableStorePurchases -> {
                val intent = WebActivityLauncher.Factory.forRegistration(requireContext(), WebPage.STORE_PURCHASES).createIntent()
                // Enter and exit animation resources
                requireActivity().overridePendingTransition(2130771980, 2130771982)
                // Unlike the other destinations, this one is launched for a result, so its outcome
                // reaches SignInResultHandler instead of being ignored.
                activityLauncher.launch(intent)
            }

            else ->
                super.navigate(destination)
        }
    }

}
