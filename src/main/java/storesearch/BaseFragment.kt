package storesearch

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di2.AppComponent
import app.di2.ViewModelComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the store search screens: the given layout as the view, view models from the app's view
 * model component, and [inject] to set the screen's dependencies before it is created.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val appComponent = (requireActivity().application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
                val provider = ViewModelComponent(appComponent, extras.createSavedStateHandle()).hiltViewModelMap[modelClass]
                    ?: throw IllegalArgumentException("No view model ${modelClass.name}")
                @Suppress("UNCHECKED_CAST")
                return provider.get() as T
            }
        }

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    /** Sets the screen's dependencies. */
    open fun inject() {}
}
