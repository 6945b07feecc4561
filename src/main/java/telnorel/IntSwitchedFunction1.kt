/*
 * Runs the stored function on each call. Label 0 first casts the argument to View, label 1 skips
 * any cast, and any other label casts it to Resources.
 */
package telnorel

import android.content.res.Resources
import android.view.View

internal class IntSwitchedFunction1(private val label: Int, private val f: Function0<*>) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (label) {
            0 -> {
                obj as View
                f.invoke()
            }
            1 -> {
                f.invoke()
            }
            else -> {
                obj as Resources
                f.invoke()
            }
        }
    }
}
