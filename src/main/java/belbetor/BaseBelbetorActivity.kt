package belbetor

import androidx.lifecycle.ViewModelProvider
import app.di2.AppComponent
import app.locale2.ActivityBase
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import nl.ah.appie.belbetor.appie.BelbetorActivity

/**
 * The self-scan screen's Hilt base: injects once, when a context first becomes available, and
 * makes its view models through the component's view model map.
 */
abstract class BaseBelbetorActivity(contentLayoutId: Int) : ActivityBase(contentLayoutId) {

    var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as AppComponent
            val activity = this as BelbetorActivity
            activity.activityIntentFactory = component.createActivityIntentFactory()
            activity.orderModeHelper = component.orderModeHelperProvider.get()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
