/*
 * Creates view models from a class-keyed map whose values are either Providers or other factories.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

open class MultiViewModelFactory(private val creators: Map<Class<*>, Any>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Tries the exact class first, then the first key that is a supertype of the requested
        // class; the map's iteration order decides ties.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { it.key.isAssignableFrom(modelClass) }?.value
            ?: throw IllegalArgumentException("Unknown view model $modelClass")
        return when (creator) {
            is Provider<*> -> creator.get() as T
            is ViewModelProvider.Factory -> creator.create(modelClass)
            else -> throw IllegalArgumentException("No creator for $modelClass")
        }
    }
}
