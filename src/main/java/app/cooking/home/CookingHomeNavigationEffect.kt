package app.cooking.home

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentManager
import app.design.utils.ViewConfigLocal as LocalChildFragmentManager
import app.design.utils.OnBackPressedDispatcherLocal
import app.dialog.show as showSheet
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

    val fragmentInsetsListener: FragmentInsetsListener = OnBackPressedDispatcherLocal.current
    val fragmentFactory: FragmentFactory = FragmentFactoryProvider.current
    val fragmentManager: FragmentManager = LocalChildFragmentManager.current

    // Keyed on the three locals so that if any of them changes, the running collector is cancelled
    // and restarted with the new instances instead of using stale ones.
    LaunchedEffect(fragmentInsetsListener, fragmentFactory, fragmentManager) {
        // Collection lasts as long as this composable stays in composition, so events emitted
        // while it is absent are not handled here.
        viewModel.navigationEventsFlow.collect { event ->
            when (event) {
                is CookingHomeEvent.OpenLink -> {
                    val fragment = fragmentFactory.createFromUri(event.uri)
                    fragmentInsetsListener.onChildFragmentAdded(fragment)
                }

                CookingHomeEvent.ShowGarleTro -> {
                    garleTroSelector.showDialog(fragmentManager)
                }

                CookingHomeEvent.ShowOrderMenu -> {
                    val screen: Screen.CookingScreen = Screen.CookingScreen.COOKING
                    val fragment: GarleTroOrderMenuFragment = GarleTroOrderMenuFragment()
                    // The sheet reads its target screen from the "screen" argument, always COOKING
                    // from this entry point.
                    fragment.setArguments(Bundle().apply { putParcelable("screen", screen) })
                    // The tag lets the fragment manager find this sheet again by name.
                    fragment.showSheet(fragmentManager, "GarleTroOrderMenuBottomSheetFragment")
                }
            }
        }
    }

}
