package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Hands out view models made beforehand, by their class. */
class ViewModelFactory(private val viewModels: Map<Class<out ViewModel>, ViewModel>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        requireNotNull(viewModels[modelClass]) { "No view model for ${modelClass.name}" } as T
}
