/*
 * Lets store list fragments get their view models from the app's view model component instead of
 * the default factory: each request builds that component from the application's AppComponent and
 * the extras' saved state, then looks up the class in its view model map.
 */
package storelist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di2.AppComponent
import app.di2.ViewModelComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the store lists: [onStoreSelected] receives the store the member picks; view models come
 * from the app's view model component.
 */
abstract class BaseStoresFragment : Fragment() {
    var onStoreSelected: ((Any?) -> Unit)? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val appComponent = (requireActivity().application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
                // A class that is not in the map fails with IllegalArgumentException naming it.
                val provider = ViewModelComponent(appComponent, extras.createSavedStateHandle()).hiltViewModelMap[modelClass]
                    ?: throw IllegalArgumentException("No view model ${modelClass.name}")
                @Suppress("UNCHECKED_CAST")
                return provider.get() as T
            }
        }
}
