package deeplink

import androidx.lifecycle.ViewModelProvider

/**
 * Implemented by the component that makes the startup screens' view models.
 */
interface ViewModelFactoryHolder {

    fun viewModelFactory(): ViewModelProvider.Factory
}
