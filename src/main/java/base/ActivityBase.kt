package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the activities that inject themselves: each subclass registers a context listener that
 * calls [inject] once a context exists, and [inject] takes its fields from [getComponent], the
 * application's component.
 */
abstract class ActivityBase : AppCompatActivity, GeneratedComponentManager<Any> {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    abstract fun inject()

    override fun generatedComponent(): Any =
        (application as GeneratedComponentManagerHolder).generatedComponent()

    fun getComponent(): Any = generatedComponent()
}
