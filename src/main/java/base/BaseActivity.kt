package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.components.ComponentHolder

/**
 * Base of the app's screens; a non-zero layout id is set as the content view on creation.
 */
abstract class BaseActivity : AppCompatActivity {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /** The activity's and the application's scopes, which [inject] sets. */
    var activityScopedService: Any? = null
    var appScopedService: Any? = null

    /** Sets the activity's dependencies from [generatedComponent]; screens with dependencies override it. */
    open fun inject() {}

    /** A Hilt base's own component where the screen holds one ([ComponentHolder]), else the activity's scope. */
    open fun generatedComponent(): Any = (this as? ComponentHolder)?.component() ?: di.ActivityComponentImpl(this)
}
