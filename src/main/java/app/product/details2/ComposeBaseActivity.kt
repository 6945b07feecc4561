package app.product.details2

import androidx.lifecycle.ViewModelProvider
import app.locale2.ActivityBase
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import nl.ah.appie.product.details.ui.view.ProductDetailsComposeActivity

/**
 * The Compose product page activity's Hilt base: it is injected once, when its context is available, by the
 * application's component ([ProductDetailsComposeInjector]), and its view models come from the component's factory.
 */
abstract class ComposeBaseActivity : ActivityBase() {
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    final override fun inject() {
        if (injected) return
        injected = true
        (generatedComponent() as ProductDetailsComposeInjector).injectProductDetailsComposeActivity(this as ProductDetailsComposeActivity)
    }
}
