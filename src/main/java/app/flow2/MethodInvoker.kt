/*
 * A Runnable that invokes a no-argument reflected method on a BackPressedLambda when posted.
 */
package app.flow2

import app.flutter.host.BackPressedLambda
import java.lang.reflect.Method

internal class MethodInvoker(
    private val method: Method,
    private val target: BackPressedLambda,
) : Runnable {
    override fun run() {
        method.invoke(target)
    }
}
