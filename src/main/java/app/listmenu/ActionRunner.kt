/*
 * Resources callback that ignores its argument and runs the first function, then the second.
 */
package app.listmenu

import android.content.res.Resources

class ActionRunner(private val function: () -> Any?, private val function2: () -> Unit) : (Resources) -> Unit {
    override fun invoke(resources: Resources) {
        function.invoke()
        function2.invoke()
    }
}
