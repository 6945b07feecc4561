/*
 * Connects the week menu's navigation events to Android navigation from Compose. It gathers the
 * hosting activity, the intent and fragment factories from composition locals, and two
 * activity-result launchers whose results go back to the view model. It then runs a
 * WeekMenuNavigationEffect that collects the view model's navigation events while this composable
 * stays composed.
 */
package weekmenu2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.fragment.insets.FragmentInsetsListener
import app.helpers.ContextUtils
import providers.ActivityIntentFactoryProvider as LocalActivityIntentFactory
import providers.FragmentFactoryProvider as LocalFragmentFactory
import app.ui.hilt2.WeekMenuViewModel
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor

@Composable
fun HandleWeekMenuNavigationEffect(
    delegate: WeekMenuViewModel,
    fragmentManager: FragmentManager,
    navigationController: FragmentInsetsListener,
    oblanor: Oblanor,
) {
    // The composition's context wraps the activity in a Hilt fragment; the cast throws if that is no FragmentActivity.
    val activity = ContextUtils.findActivity(LocalContext.current) as FragmentActivity
    val intentFactory = LocalActivityIntentFactory.current
    val fragmentFactory = LocalFragmentFactory.current
    // Launchers have to be registered during composition, not inside the effect; login results go
    // to onLoginResult.
    val intentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), delegate::onLoginResult
    )
    // Results from the preferences screen go to onWeekMenuPreferenceResult.
    val secondIntentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), delegate::onWeekMenuPreferenceResult
    )

    // Keyed on delegate only: a new view model restarts collection, while changes to the other
    // arguments leave the running collector with the values it started with.
    LaunchedEffect(delegate) {
        WeekMenuNavigationEffect(
            delegate = delegate,
            activity = activity,
            intentFactory = intentFactory,
            fragmentManager = fragmentManager,
            fragmentFactory = fragmentFactory,
            intentLauncher = intentLauncher,
            secondIntentLauncher = secondIntentLauncher,
            navigationController = navigationController,
            oblanor = oblanor
        ).run()
    }
}
