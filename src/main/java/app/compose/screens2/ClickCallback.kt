package app.compose.screens2

import android.content.res.Resources

/**
 * A sheet row's click: runs the given action (the row's resources are not used).
 */
class ClickCallback(private val function: () -> Unit) : (Resources) -> Unit {
    override fun invoke(resources: Resources) {
        function.invoke()
    }
}
