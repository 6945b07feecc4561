package app.draderex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass

/**
 * The personal offers of a bonus week (tabs.FragmentFactory.quateVel: the week's start date is the
 * "bonus_start_date" argument, which the view model reads from its saved state).
 */
class QuateVelFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    QuateVelComposables.contentLambda()
                }
            }
        }
}
