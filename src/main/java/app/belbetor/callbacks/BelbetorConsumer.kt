package app.belbetor.callbacks

import android.content.res.Resources

/**
 * A sheet row's click: runs the given action (the row's resources are not used).
 */
class BelbetorConsumer(private val function: () -> Unit) : (Resources) -> Unit {
    override fun invoke(resources: Resources) {
        function.invoke()
    }
}
