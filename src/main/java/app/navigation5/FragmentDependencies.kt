/*
 * Groups what fragment navigation needs into one object: the fragment and context, intent and
 * fragment factories, launchers, click and link handlers, and two activity-result launchers. It
 * holds references only, and the caller supplies every one of them at construction.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.advertisement3.AdvertisementClickHandler
import app.compose2.ChromeCustomTabsLauncher
import app.fragment.insets.FragmentInsetsListener
import app.home2.LinkEvent
import app.navigation.launchers.CardTypeIntentFactory
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.garletro.GarleTroSelector
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import androidx.activity.result.ActivityResultLauncher
import dagger.Lazy
import review.ReviewManagerHolder
import app.navigation.DorviRelNavigation

/**
 * fragmentFactory is typed through an import alias of navigation.FragmentNavigator; activityHolder
 * may be null; oblanor is a dagger Lazy, so its instance is created on the first get() and reused
 * afterwards.
 */
internal class FragmentDependencies(
    val fragment: Fragment,
    val activityIntentFactory: IntentFactory,
    val fragmentFactory: FragmentFactory,
    val chromeCustomTabsLauncher: ChromeCustomTabsLauncher,
    val myCardsLauncher: CardTypeIntentFactory,
    val myAhLaneLauncher: DorviRelNavigation,
    val navigationController: FragmentInsetsListener,
    val context: Context,
    val garleTroSelector: GarleTroSelector,
    val advertisementClickHandler: AdvertisementClickHandler,
    val onZalbeBexUiEvent: (LinkEvent) -> Unit,
    val reviewHolder: ReviewManagerHolder,
    val activityHolder: FragmentActivity?,
    val oblanor: Lazy<Oblanor>,
    val dorviRelOnboardingResult: ActivityResultLauncher<Intent>,
    val webFlowResult: ActivityResultLauncher<Intent>
)
