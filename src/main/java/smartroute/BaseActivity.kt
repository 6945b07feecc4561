package smartroute

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createSmartWalkingRouteViewModel
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Base of the smart walking route's screens: their view models are made over the application's component, with the intent's extras as saved state. */
abstract class BaseActivity : AppCompatActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val appComponent = (applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
                return ViewModelComponent(appComponent, extras.createSavedStateHandle()).createSmartWalkingRouteViewModel(modelClass) as T
            }
        }
}
