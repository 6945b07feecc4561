/*
 * Hosts the recipe detail screen in a ComposeView and feeds it injected dependencies and the
 * current top inset. Insets reach setInsets through the InsetsFragment contract and are stored in
 * a state flow. The composable collects that flow, so a new inset recomposes the content. The
 * lateinit fields are read when the content composes, so injection must have happened by then, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package app.cooking.base

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.advertisement3.AdvertisementClickHandler
import app.advertisement3.CachedInstanceHolder
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.fragment.insets.InsetsFragment
import providers.ActivityIntentFactoryProvider
import providers.FragmentFactoryProvider
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.theme5.AppTheme
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class RecipeDetailsFragment: InjectedFragment(), InsetsFragment {

	/**
	 * Holds the latest top inset; it is 0 until setInsets is called.
	 */
	val state = MutableStateFlow(0)

	override fun isFullyExpanded(): Boolean = true

	// Only the top inset is kept, as padding for the content
	override fun setInsets(top: Int, bottom: Int) {
		state.value = top
	}

	@Inject
	lateinit var activityIntentFactory: IntentFactory

	@Inject
	lateinit var fragmentFactory: FragmentFactory

	@Inject
	internal lateinit var advertisementClickHandler: AdvertisementClickHandler

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = ComposeView(requireContext())
		// The composition is released when the view detaches from the window, not when the
		// fragment is destroyed.
		view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
		view.setContent {
			// Placing these values in composition locals lets RecipeDetailContent and its
			// descendants read the activity, the child fragment manager, the ad click handler and
			// both factories without taking them as parameters.
			CompositionLocalProvider(
				ScrollConfigLocal provides requireActivity(),
				ViewConfigLocal provides childFragmentManager,
				CachedInstanceHolder.sharedInstance provides advertisementClickHandler,
				ActivityIntentFactoryProvider provides activityIntentFactory,
				FragmentFactoryProvider provides fragmentFactory
			) {
				// The window size class is computed from this view and given to the theme.
				AppThemeFromSettings(rememberWindowSizeClass(view)) {
					// Back is routed through the activity's dispatcher, so registered back
					// callbacks run before the default behaviour.
					RecipeDetailContent(
						onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
						// collected, so a later inset reaches the content
						topInset = state.collectAsState().value
					)
				}
			}
		}
		return view
	}

}
