package app.core.common.ui.base.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the screens that host the app's injected fragments: the activity's component is the app's activity
 * component, and its view models come from the view-model component. [defaults] is the compiled default-arguments
 * mask: bit 1 leaves [layoutId] out (no content layout).
 */
abstract class BaseActivity(layoutId: Int, defaults: Int) :
    AppCompatActivity(if (defaults and 1 != 0) 0 else layoutId), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
