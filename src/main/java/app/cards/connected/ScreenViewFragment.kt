package app.cards.connected

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of a screen whose view model provides its screen view event: the fragment component injects the screen once
 * it is attached, and its view models come from the view-model component's map.
 */
abstract class ScreenViewFragment<VM> : Fragment(), GeneratedComponentManager<Any>, ScreenViewHost
        where VM : ViewModel, VM : ScreenViewProvider {

    /** Implemented by the fragment component. */
    interface Injector {
        fun inject(fragment: ConnectedCardsFragment)
    }

    internal abstract val viewModel: VM

    override val screenViewProvider: ScreenViewProvider get() = viewModel

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).inject(this as ConnectedCardsFragment)
        }
    }
}
