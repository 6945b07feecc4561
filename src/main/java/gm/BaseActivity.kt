/*
 * Screens built on this base get their view models from the app component's Hilt view model map
 * rather than the default factory. Errors are shown as a simple dialog.
 */
package gm

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di2.AppComponent
import app.di2.ViewModelComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Base of the app's plain screens: view models from the app's view model component, errors in a dialog. */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * The getter builds a new factory object each time the property is read.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // The application must hold a generated component that is an AppComponent; if it
                // is not, the cast throws.
                val appComponent = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
                // Each create call builds a new ViewModelComponent with a SavedStateHandle taken
                // from the creation extras. It then looks up the provider by class; a class
                // missing from the map throws with its name.
                val provider = ViewModelComponent(appComponent, extras.createSavedStateHandle()).hiltViewModelMap[modelClass]
                    ?: throw IllegalArgumentException("No view model ${modelClass.name}")
                // The cast holds as long as the map's provider for a class produces that class.
                @Suppress("UNCHECKED_CAST")
                return provider.get() as T
            }
        }

    fun showError(title: String, message: String) {
        // The dialog has only an OK button, and its null listener means the button just dismisses
        // it.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
