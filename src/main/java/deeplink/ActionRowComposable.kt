package deeplink

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The injecting layer under the startup screens ([SplashActivityBase], [DeepLinkActivityBase]):
 * they call [injectActivity] once a context exists and take their fields from [getComponent], the
 * application's component, which also makes the screens' view models.
 */
abstract class ActionRowComposable : ConsentActivity(), GeneratedComponentManager<Any> {

    abstract fun injectActivity()

    override fun generatedComponent(): Any =
        (application as GeneratedComponentManagerHolder).generatedComponent()

    fun getComponent(): Any = generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (getComponent() as ViewModelFactoryHolder).viewModelFactory()
}
