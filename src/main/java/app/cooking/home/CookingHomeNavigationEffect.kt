/*
 * Listens for navigation events from the cooking home view model and turns each one into a
 * fragment action. An OpenLink event builds a URI page that is handed to the insets listener,
 * ShowGarleTro opens the selector dialog, and ShowOrderMenu shows the order menu bottom sheet. The
 * listener, factory and fragment manager come from composition locals, and collection restarts
 * whenever any of them changes.
 */
package app.cooking.home

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentManager
import app.design.utils.ViewConfigLocal as LocalChildFragmentManager
import app.design.utils.ClipboardLocal as LocalNavigationController
import app.fragment.insets.FragmentInsetsListener
import app.fragment2.GarleTroOrderMenuFragment
import navigation.FragmentNavigator as FragmentFactory
import providers.FragmentFactoryProvider
import app.orderscreen.Screen
import app.recipe.ui3.CookingHomeEvent
import app.recipe.ui3.CookingHomeViewModel
import app.garletro.GarleTroSelector

@Composable
public fun CookingHomeNavigationEffect(viewModel: CookingHomeViewModel, garleTroSelector: GarleTroSelector) {

    // Both locals are force-unwrapped, so this composable throws if either one is missing from the
    // composition.
    val fragmentInsetsListener: FragmentInsetsListener = LocalNavigationController.current!!
    val fragmentFactory: FragmentFactory = FragmentFactoryProvider.current
    val fragmentManager: FragmentManager = LocalChildFragmentManager.current!!

    // Only these three values are keys, so a new viewModel or garleTroSelector passed later is not
    // used until one of the keys changes and the effect relaunches.
    LaunchedEffect(fragmentInsetsListener, fragmentFactory, fragmentManager) {
        viewModel.navigationEventsFlow.collect { event ->
            when (event) {
                is CookingHomeEvent.OpenLink -> {
                    val fragment = fragmentFactory.uriPage(event.uri)
                    fragmentInsetsListener.onChildFragmentAdded(fragment)
                }

                CookingHomeEvent.ShowGarleTro -> {
                    garleTroSelector.showDialog(fragmentManager)
                }

                CookingHomeEvent.ShowOrderMenu -> {
                    val screen: Screen = Screen.Cooking
                    val fragment: GarleTroOrderMenuFragment = GarleTroOrderMenuFragment()
                    // The Screen.Cooking value is passed to the fragment as a parcelable argument
                    // under the "screen" key.
                    fragment.setArguments(Bundle().apply { putParcelable("screen", screen) })
                    fragment.show(fragmentManager, "GarleTroOrderMenuBottomSheetFragment")
                }
            }
        }
    }

}
