package app.screens

import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.internal.composableLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.compose.ComposeViewHelper
import app.navigation2.NavigationDependencies
import app.theme5.AppTheme

abstract class ComposeScreenFragment : LegacyInjectableFragment() {

    lateinit var presenter: NavigationDependencies

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also {
            // Sets when the composition is disposed relative to the view's lifecycle.
            it.setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.a)
            it.setContent(
                androidx.compose.runtime.internal.ComposableLambdaImpl(
                    1635167823,
                    { outerComposer: androidx.compose.runtime.Composer, changed: Int ->
                        if ((changed and 3) == 2 && outerComposer.i()) {
                            outerComposer.H()
                        } else {
                            AppThemeFromSettings(
                                ComposeViewHelper.themeSettings(it, outerComposer),
                                composableLambda(
                                    outerComposer,
                                    -1187879255,
                                    { composer: androidx.compose.runtime.Composer, i: Int ->
                                        if ((i and 3) == 2 && composer.i()) {
                                            composer.H()
                                        } else {
                                            // Group start and the matching end below must stay
                                            // paired around the remembered callback.
                                            composer.x(-937135022)
                                            val fragmentChanged = composer.A(this)
                                            var function = composer.y()
                                            // Reuses the remembered callback unless the fragment changed.
                                            if (fragmentChanged || function == androidx.compose.runtime.Composer.a_2.a) {
                                                // Kind zero makes the handler run back navigation on
                                                // this fragment's activity.
                                                function = CallbackHandler(this, 0)
                                                composer.p(function)
                                            }
                                            composer.L()
                                            // Passes the composer's changed bits as zero, so the
                                            // content always checks its own inputs.
                                            renderContent(0, composer, function as Function1<Any?, Unit>)
                                        }
                                    },
                                ),
                                outerComposer,
                                48,
                                0,
                            )
                        }
                    },
                    true,
                )
            )
        }
    }

    /**
     * Implementations render the screen inside the theme and must report navigation through the
     * given callback.
     */
    abstract fun renderContent(index: Int, composer: androidx.compose.runtime.Composer, onNavigationRequested: Function1<Any?, Unit>)
}
