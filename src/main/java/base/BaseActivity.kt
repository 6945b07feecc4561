package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.components.ComponentHolder
import di.VelvetiaListComponentProvider
import dc.VelvetiaActivityInjector
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/**
 * Base of the app's screens; a non-zero layout id is set as the content view on creation.
 */
abstract class BaseActivity : AppCompatActivity, VelvetiaListComponentProvider {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    init {
        // Hilt's base of the handscanner checkout injects it from the handscanner's injector once its context is available.
        addOnContextAvailableListener { if (this is VelvetiaCheckoutActivity) VelvetiaActivityInjector.inject(this) }
    }

    /** The factory of the screen's view models, where its injector sets one. */
    var screenViewModelFactory: ViewModelProvider.Factory? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = screenViewModelFactory ?: super.defaultViewModelProviderFactory

    /** The activity's and the application's scopes, which [inject] sets. */
    var activityScopedService: Any? = null
    var appScopedService: Any? = null

    /** Sets the activity's dependencies from [generatedComponent]; screens with dependencies override it. */
    open fun inject() {}

    /** A Hilt base's own component where the screen holds one ([ComponentHolder]), else the activity's scope. */
    open fun generatedComponent(): Any = (this as? ComponentHolder)?.component() ?: di.ActivityComponentImpl(this)
}
