/*
 * Hosts the entry-points screen as a dialog fragment whose view is a ComposeView themed from
 * settings and window size. During composition, ShowContent registers two activity-result
 * launchers and starts the view model's navigation coroutine with them, the fragment context and
 * the injected navigation. Web-flow results are parsed into MyAhWebFlowResult before reaching the
 * view model, while custom-tab results only signal completion.
 */
package app.home.myahlane

import app.windowsize.rememberWindowSizeClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.compose2.ChromeCustomTabsLauncher
import app.theme5.AppThemeFromSettings
import app.navigation.DorviRelNavigation

class MyAhEntryPointsFragment : ComponentDialogFragment() {

    /**
     * Must be assigned before onCreateView composes, because ShowContent reads it and an
     * unassigned lateinit throws on access.
     */
    lateinit var viewModelFactory: DorviRelNavigation
    lateinit var navigator: ChromeCustomTabsLauncher

    /** The purchase stamps lane launcher: the injected navigation (a DorviRelLauncher). */
    val myAhLaneLauncher: DorviRelNavigation
        get() = viewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {

        // Disposes the composition when the fragment's view lifecycle is destroyed, so it follows
        // the view rather than window detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                MyAhEntryPointsContent(this@MyAhEntryPointsFragment).Content()
            }
        }
    }

    @Composable
    fun ShowContent(viewModel: MyAhEntryPointsOverviewViewModel) {
        val webFlowContentLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val webFlowResult = MyAhWebFlowResult.from(result)
            viewModel.webFlowFinished(webFlowResult)
        }
        val chTabsContentLuncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { activityResult -> viewModel.onAnyWebFlowFinished() })

        // Runs once per entry into composition and is cancelled when ShowContent leaves it;
        // requireContext throws if the fragment is detached.
        LaunchedEffect(Unit) {
            viewModel.myAhEntryPointsOverviewNavigationCoroutine(
                context = requireContext(),
                viewModelFactory = viewModelFactory,
                webflowLauncher = webFlowContentLauncher,
                chromeCustomTabsLauncher = chTabsContentLuncher
            )
        }
    }
}
