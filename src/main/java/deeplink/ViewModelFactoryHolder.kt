package deeplink

import androidx.lifecycle.ViewModelProvider

/**
 * Implemented by the component that makes the screens' view models (startup, app theme).
 */
interface ViewModelFactoryHolder {

    fun viewModelFactory(): ViewModelProvider.Factory
}
