/*
 * A Hilt-injected fragment that hosts the stamp transactions Compose screen. onCreate reads the
 * required stamp program id. onCreateView builds a ComposeView under the app theme, and the
 * screen's back action is sent to the activity's back dispatcher. onStart reports a page-open
 * event to the injected tracker for that id.
 */
package app.hilt.fragments

import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.theme5.AppTheme
import app.tracking6.EventTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StampTransactionsFragment : BaseCydeTo() {
    /**
     * Null until onCreate has read the argument. After that it always holds the id, because
     * onCreate throws when the id is missing.
     */
    private var stampProgram: Long? = null

    @Inject
    lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // Bundle.getLong returns 0 for an absent key, so the key is checked first. A missing id
        // then fails with IllegalStateException instead of tracking a false 0.
        if (!arguments.containsKey("stamp_program")) {
            error("Long with key stamp_program not found")
        }
        stampProgram = arguments.getLong("stamp_program")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The window size class is measured from this ComposeView, and the theme uses it
                // as the screen size.
                AppThemeFromSettings(screenSize = rememberWindowSizeClass(this@apply)) {
                    TransactionsScreen(onBackAction = { handleEvent() })
                }
            }
        }

    /**
     * Back on this screen is handled the same way as the system back press.
     */
    private fun handleEvent() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back to the fragment tracks the event again. The
        // Long id goes into the path as an Int, so program 12 gives a path segment of 12.
        stampProgram?.let {
            eventTracker.track(
                OpenTransactionsEvent("/digitaal-sparen/details/${it.toInt()}/transacties")
            )
        }
    }
}
