/*
 * Base activity that takes its dependency component from the application and wraps the default
 * view model factory with Hilt's activity factory; subclasses supply injectActivity.
 */
package app.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class ActivityBase : AppCompatActivity(), GeneratedComponentManager<Any> {

    abstract fun injectActivity()

    /**
     * Precondition: the application must implement GeneratedComponentManagerHolder, or this cast
     * throws.
     */
    override fun generatedComponent(): Any =
        (application as GeneratedComponentManagerHolder).generatedComponent()

    fun getComponent(): Any = generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
