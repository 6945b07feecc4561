package location

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import nl.ah.appie.framework.ui.video.selnorix.SelnoRixVideoActivity

/**
 * The full-screen video player of a screen that injects itself through [injectDependencies] and
 * handles leaving the player in [onNavigateBack]; back presses end there. Its view models come from
 * the Hilt view model factory.
 */
abstract class LocationBaseActivity : SelnoRixVideoActivity() {

    abstract fun injectDependencies()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onNavigateBack()
        })
    }

    /** Leaves the player. */
    open fun onNavigateBack() {
        finish()
    }
}
