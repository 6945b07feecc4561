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

class TalmeVioDelegate(
    val advertisementClickHandler: AdvertisementClickHandler,
    private val activityIntentFactory: AppIntentFactory,
    val quateVelLauncher: QuateVelLauncher,
    val chromeCustomTabsLauncher: ChromeCustomTabsLauncher,
    val fragmentFactory: FragmentFactory,
    private val navigationController: FragmentInsetsListener,
    val garleTroSelector: GarleTroSelector,
    private val getBonusFilterPresetUseCase: ExperimentGroupsProvider,
    val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase
) : BaseDelegate<Destination>() {

    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncher: FavoritesBottomSheetLauncher
    lateinit var swipeToFavoriteLaunchHandler: SwipeToFavoriteBonusDelegate

    /**
     * Must run before any lateinit launcher is used, or access throws
     * UninitializedPropertyAccessException.
     */
    fun attach(fragment: Fragment) {
        this.fragmentInstance = fragment
        // Registration has to happen while the fragment is being created; registering after it is
        // started throws.
        activityLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            QuateVelResultCallback(this, fragment)
        )
        // Uses the child fragment manager so the bottom sheet is scoped to this fragment.
        activityResultLauncher = FavoritesBottomSheetLauncher(fragmentFactory, fragment.childFragmentManager)
    }

}
