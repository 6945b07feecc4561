package common

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The handscanner screens' base activity; their injector hands it the factory of the screen's view model.
 */
open class BaseActivity : AppCompatActivity() {

    var viewModelFactory: ViewModelProvider.Factory? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory ?: super.defaultViewModelProviderFactory
}
