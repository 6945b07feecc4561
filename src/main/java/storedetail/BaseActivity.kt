/*
 * An activity base that shows the given layout and hands Hilt the application's generated
 * component as its own, so injection uses the app-wide component.
 */
package storedetail

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

open class BaseActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId), GeneratedComponentManager<Any> {

    /**
     * Throws ClassCastException where the application is not a GeneratedComponentManagerHolder.
     */
    override fun generatedComponent(): Any =
        (application as GeneratedComponentManagerHolder).generatedComponent()
}
